/*
 * Receiver contract for subscription, value, error and completion signals from a source.
 */
package o;

public interface Subscriber<T> {

    void onSubscribe(Subscription subscription);

    void onNext(T value);

    void onError(Throwable error);

    void onComplete();
}
