/*
 * Callbacks an inner queued observer uses to report values, errors, completion and request
 * draining.
 */
package o;

import io.reactivex.internal.observers.InnerQueuedObserver;

public interface InnerQueueHandler<T> {

    void innerNext(InnerQueuedObserver<T> sender, T value);

    void innerError(InnerQueuedObserver<T> sender, Throwable e);

    void innerComplete(InnerQueuedObserver<T> sender);

    void drain();
}
