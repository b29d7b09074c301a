/*
 * Turns a Future into a one-item flow. subscribeActual first hands the subscriber a
 * DeferredScalarSubscription, then blocks the subscribing thread on the Future. It waits up to
 * timeout in unit when a unit is set, and without limit otherwise. A value is delivered through
 * complete. An exception or a null result becomes onError, and exceptions are dropped when the
 * subscription is already cancelled.
 */
package app;

import io.reactivex.internal.subscriptions.DeferredScalarSubscription;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class FutureFlowSource<T> extends FlowSource<T> {
    private Future<? extends T> future;
    private long timeout;
    private TimeUnit unit;

    public FutureFlowSource(Future<? extends T> future, long j, TimeUnit timeUnit) {
        this.future = future;
        this.timeout = j;
        this.unit = timeUnit;
    }

    @Override
    public final void subscribeActual(FlowSubscriber<? super T> subscriber) {
        Object obj;
        DeferredScalarSubscription deferredScalarSubscription = new DeferredScalarSubscription(subscriber);
        // The subscription is handed over before the blocking get, so the subscriber can cancel
        // while waiting and complete or onError always follows onSubscribe.
        subscriber.onSubscribe(deferredScalarSubscription);
        try {
            TimeUnit timeUnit = this.unit;
            if (timeUnit != null) {
                obj = this.future.get(this.timeout, timeUnit);
            } else {
                obj = this.future.get();
            }
        } catch (Throwable th) {
            ErrorUtil.throwIfFatal(th);
            // 4 is the cancelled state of the subscription
            if (deferredScalarSubscription.get() == 4) {
                return;
            }
            subscriber.onError(th);
            return;
        }
        // A null result is reported as a NullPointerException instead of being passed to complete.
        if (obj == null) {
            subscriber.onError(new NullPointerException("The future returned null"));
        } else {
            deferredScalarSubscription.complete(obj);
        }
    }
}
