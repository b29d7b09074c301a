/*
 * Callbacks for a subscription handle, each value, completion and errors.
 */
package o;

import io.reactivex.disposables.Disposable;

public interface Observer<T> {
    void onComplete();

    void onError(Throwable e);

    void onNext(T value);

    void onSubscribe(Disposable s);
}
