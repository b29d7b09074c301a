/*
 * Stream operator that wraps each upstream item in a TimedValue carrying the time elapsed since
 * the previous item, read from a TimeSource in the configured unit. The inner subscriber keeps the
 * last timestamp, forwards error and completion unchanged, and passes request and cancel straight
 * through to upstream, so it adds no buffering or backpressure handling of its own.
 */
package app;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.TimeUnit;

public final class TimeInterval<T> extends UpstreamOperator<T, TimedValue<T>> {
    private TimeSource scheduler;
    private TimeUnit unit;

    static final class TimeIntervalSubscriber<T> implements ItemStreamSubscriber<T>, ItemSubscription {
        private ItemSubscriber<? super TimedValue<T>> downstream;
        private long lastTime;
        private TimeSource scheduler;
        private ItemSubscription upstream;
        private TimeUnit unit;

        TimeIntervalSubscriber(ItemSubscriber<? super TimedValue<T>> subscriber, TimeUnit timeUnit, TimeSource timeSource) {
            this.downstream = subscriber;
            this.scheduler = timeSource;
            this.unit = timeUnit;
        }

        @Override
        public void onSubscribe(ItemSubscription subscription) {
            if (SubscriptionHelper.validate(this.upstream, subscription)) {
                // Seeding lastTime at subscription makes the first item's interval count from
                // subscribe time rather than from zero.
                this.lastTime = this.scheduler.now(this.unit);
                this.upstream = subscription;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            long last;
            // For example, subscribing at 100 ms and then receiving items at 150 ms and 180 ms
            // yields intervals of 50 and 30.
            long now = this.scheduler.now(this.unit);
            last = this.lastTime;
            // lastTime is updated before the downstream call, so the next interval is measured
            // from this item's arrival.
            this.lastTime = now;
            this.downstream.onNext(new TimedValue<>(t, now - last, this.unit));
        }

        @Override
        public void onError(Throwable e) {
            this.downstream.onError(e);
        }

        @Override
        public void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public void request(long n) {
            this.upstream.request(n);
        }

        @Override
        public void cancel() {
            this.upstream.cancel();
        }
    }

    public TimeInterval(ItemStream<T> stream, TimeUnit timeUnit, TimeSource timeSource) {
        super(stream);
        this.scheduler = timeSource;
        this.unit = timeUnit;
    }

    @Override
    public void subscribeActual(ItemSubscriber<? super TimedValue<T>> subscriber) {
        // Each subscription gets its own inner subscriber, so lastTime is never shared between
        // subscribers.
        this.source.subscribe(new TimeIntervalSubscriber(subscriber, this.unit, this.scheduler));
    }
}
