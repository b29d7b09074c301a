/*
 * Wraps an upstream FlowSource so that a consumer sees each incoming Subscription before the
 * downstream does, and a runnable runs when the downstream cancels. subscribeActual wraps every
 * downstream Subscriber in a DoOnSubscribeSubscriber, which passes values through unchanged and
 * stands between downstream and upstream as the Subscription. The upstream field doubles as state:
 * it is set on a valid subscribe and switched to CANCELLED by a failing consumer or by cancel,
 * after which completion is no longer forwarded downstream.
 */
package o;

import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

public final class DoOnSubscribeObservable<T> extends UpstreamOperator<T, T> {
    private final ThrowingRunnable onDispose;
    private final RequestMonitor monitor;
    private final ValueConsumer<? super Subscription> onSubscribeConsumer;

    static final class DoOnSubscribeSubscriber<T> implements FlowSubscriber<T>, Subscription {
        private Subscription upstream;
        private Subscriber<? super T> downstream;
        private ValueConsumer<? super Subscription> onSubscribeConsumer;
        private ThrowingRunnable onDispose;

        DoOnSubscribeSubscriber(Subscriber<? super T> downstream, ValueConsumer<? super Subscription> onSubscribeConsumer, RequestMonitor monitor, ThrowingRunnable onDispose) {
            this.downstream = downstream;
            this.onSubscribeConsumer = onSubscribeConsumer;
            this.onDispose = onDispose;
        }

        @Override
        public final void onSubscribe(Subscription s) {
            // If the consumer throws, fatal errors are rethrown; otherwise the upstream is
            // cancelled and marked CANCELLED, and the downstream gets the error through an empty
            // subscription, so it never sees the real upstream.
            try {
                this.onSubscribeConsumer.accept(s);
            }
            catch (Throwable throwable) {
                ErrorChecks.throwIfFatal(throwable);
                s.cancel();
                this.upstream = SubscriptionHelper.CANCELLED;
                EmptySubscription.error(throwable, this.downstream);
                return;
            }
            // validate rejects a second subscription while one is already set, so only the first
            // one reaches the downstream.
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T t) {
            this.downstream.onNext(t);
        }

        @Override
        public final void onError(Throwable t) {
            // Once cancelled, the downstream is no longer subscribed, so late errors go to
            // ErrorHooks rather than to the downstream.
            if (this.upstream != SubscriptionHelper.CANCELLED) {
                this.downstream.onError(t);
            } else {
                ErrorHooks.onError(t);
            }
        }

        @Override
        public final void onComplete() {
            if (this.upstream != SubscriptionHelper.CANCELLED) {
                this.downstream.onComplete();
            }
        }

        @Override
        public final void request(long n) {
            this.upstream.request(n);
        }

        @Override
        public final void cancel() {
            Subscription current = this.upstream;
            // Marking CANCELLED before running onDispose makes repeated cancel calls no-ops; a
            // throwing onDispose is reported to ErrorHooks and does not stop the upstream cancel.
            if (current != SubscriptionHelper.CANCELLED) {
                this.upstream = SubscriptionHelper.CANCELLED;
                try {
                    this.onDispose.run();
                }
                catch (Throwable throwable) {
                    ErrorChecks.throwIfFatal(throwable);
                    ErrorHooks.onError(throwable);
                }
                current.cancel();
            }
        }
    }

    public DoOnSubscribeObservable(FlowSource<T> source, ValueConsumer<? super Subscription> onSubscribeConsumer, RequestMonitor monitor, ThrowingRunnable onDispose) {
        super(source);
        this.onSubscribeConsumer = onSubscribeConsumer;
        this.monitor = monitor;
        this.onDispose = onDispose;
    }

    @Override
    public final void subscribeActual(Subscriber<? super T> s) {
        this.source.subscribe(new DoOnSubscribeSubscriber(s, this.onSubscribeConsumer, this.monitor, this.onDispose));
    }
}
