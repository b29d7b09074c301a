/*
 * Flowable operator that drops leading items while a predicate holds, then forwards every item
 * unchanged from the first one that fails it. Each subscription wraps the downstream in a
 * SkipWhileObserver, which passes requests and cancellation straight to upstream.
 */
package o;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

public final class SkipWhileObservable<T> extends UpstreamFlowable<T, T>
{
    private StreamPredicate<? super T> predicate;
    
    public SkipWhileObservable(final FlowSource<T> source, final StreamPredicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }
    
    @Override
    public final void subscribeActual(final StreamSubscriber<? super T> subscriber) {
        this.source.subscribe(new SkipWhileObserver<T>(subscriber, this.predicate));
    }
    
    static final class SkipWhileObserver<T> implements FlowSubscriber<T>, StreamSubscription
    {
        private StreamSubscriber<? super T> downstream;
        /**
         * Becomes true at the first item the predicate rejects, after which the predicate is never
         * called again.
         */
        private boolean passed;
        private StreamPredicate<? super T> predicate;
        private StreamSubscription upstream;
        
        SkipWhileObserver(final StreamSubscriber<? super T> downstream, final StreamPredicate<? super T> predicate) {
            this.downstream = downstream;
            this.predicate = predicate;
        }
        
        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }
        
        @Override
        public final void onError(final Throwable t) {
            this.downstream.onError(t);
        }
        
        @Override
        public final void onNext(final T t) {
            if (this.passed) {
                this.downstream.onNext(t);
                return;
            }
            final boolean skip;
            try {
                skip = this.predicate.test(t);
            }
            catch (Throwable t2) {
                FatalErrors.rethrowIfFatal(t2);
                // A throwing predicate ends the stream: upstream is cancelled first so no more
                // items arrive, then the error goes downstream.
                this.upstream.cancel();
                this.downstream.onError(t2);
                return;
            }
            // A dropped item used up one unit of demand, so one more is requested. Example:
            // downstream requests 3 and the first two items are skipped, so upstream is asked for
            // 2 more and 3 items are still delivered.
            if (skip) {
                this.upstream.request(1L);
                return;
            }
            this.passed = true;
            this.downstream.onNext(t);
        }
        
        @Override
        public final void onSubscribe(final StreamSubscription upstream) {
            // Only a valid first subscription is kept, and downstream then receives this observer
            // as its subscription.
            if (SubscriptionHelper.validate(this.upstream, upstream)) {
                this.upstream = upstream;
                this.downstream.onSubscribe(this);
            }
        }
        
        @Override
        public final void request(final long n) {
            this.upstream.request(n);
        }
        
        @Override
        public final void cancel() {
            this.upstream.cancel();
        }
    }
}
