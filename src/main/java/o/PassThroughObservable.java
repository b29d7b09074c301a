/*
 * Subscribes to the source with an observer that discards every item and forwards only onError and
 * onComplete, so downstream sees only the terminal signal. The observer passes itself downstream
 * as the subscription and as a fused queue that is always empty.
 */
package o;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

public final class PassThroughObservable<T> extends UpstreamFlowable<T, T> {
    public PassThroughObservable(FlowableSource<T> flowableSource) {
        super(flowableSource);
    }

    @Override
    public final void subscribeActual(SubscriberSink<? super T> subscriber) {
        this.source.subscribe(new PassThroughObserver(subscriber));
    }

    static final class PassThroughObserver<T> implements SourceSubscriber<T>, FusedSubscription<T> {
        private SubscriberSink<? super T> downstream;
        private UpstreamSubscription upstream;

        PassThroughObserver(SubscriberSink<? super T> subscriber) {
            this.downstream = subscriber;
        }

        @Override
        public final void onSubscribe(UpstreamSubscription subscription) {
            // SubscriptionHelper.validate refuses a second or null subscription, so upstream is
            // set at most once.
            if (SubscriptionHelper.validate(this.upstream, subscription)) {
                this.upstream = subscription;
                this.downstream.onSubscribe(this);
                // Requests everything at once, because items are discarded and downstream request
                // calls do nothing.
                subscription.request(Long.MAX_VALUE);
            }
        }

        @Override
        public final void onNext(T t) {
        }

        @Override
        public final void onError(Throwable th) {
            this.downstream.onError(th);
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public final boolean offer(T t) {
            throw new UnsupportedOperationException("Should not be called!");
        }

        @Override
        public final void cancel() {
            this.upstream.cancel();
        }

        @Override
        public final int requestFusion(int i) {
            // Grants only the async mode bit (2) of the requested modes; for example, 3 gives 2
            // and 1 gives 0.
            return i & 2;
        }

        @Override
        public final T poll() {
            // Always returns null because items are never queued.
            return null;
        }

        @Override
        public final boolean isEmpty() {
            return true;
        }

        @Override
        public final void clear() {
        }

        @Override
        public final void request(long n) {
        }
    }
}
