/*
 * Adapts a stream source into a single-result consumer. The inner observer subscribes upstream and
 * requests every item, keeping only the latest. On completion it delivers that item, else the
 * default, else a NoSuchElementException. Disposal cancels the upstream and marks it CANCELLED,
 * which isDisposed checks.
 */
package o;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.NoSuchElementException;

public final class DefaultValueSingle<T> extends AbstractSingle<T> {
	private T defaultValue;
	private FlowableSource<T> source;

	static final class DefaultValueObserver<T> implements StreamSubscriber<T>, NoOpVitalMonitor {
		private T defaultValue;
		private MemoryVitalReader<? super T> downstream;
		private UpstreamSubscription upstream;
		private T value;

		DefaultValueObserver(MemoryVitalReader<? super T> actual, T defaultValue) {
			this.downstream = actual;
			this.defaultValue = defaultValue;
		}

		@Override
		public final void dispose() {
			this.upstream.cancel();
			this.upstream = SubscriptionHelper.CANCELLED;
		}

		@Override
		public final boolean isDisposed() {
			return this.upstream == SubscriptionHelper.CANCELLED;
		}

		@Override
		public final void onSubscribe(UpstreamSubscription s) {
			// validate rejects a second subscription, so downstream is told only once, and the
			// unbounded request is made only after downstream holds the disposable.
			if (SubscriptionHelper.validate(this.upstream, s)) {
				this.upstream = s;
				this.downstream.onSubscribe(this);
				s.request(Long.MAX_VALUE);
			}
		}

		@Override
		public final void onNext(T t) {
			// Each item overwrites the previous one, so the last one wins.
			this.value = t;
		}

		@Override
		public final void onError(Throwable t) {
			// The stored item is dropped so an error never leads to a later success.
			this.upstream = SubscriptionHelper.CANCELLED;
			this.value = null;
			this.downstream.onError(t);
		}

		@Override
		public final void onComplete() {
			this.upstream = SubscriptionHelper.CANCELLED;
			T v = this.value;
			if (v != null) {
				this.value = null;
				this.downstream.onSuccess(v);
				return;
			}
			T v2 = this.defaultValue;
			if (v2 != null) {
				this.downstream.onSuccess(v2);
			} else {
				this.downstream.onError(new NoSuchElementException());
			}
		}
	}

	public DefaultValueSingle(FlowableSource<T> source, T defaultValue) {
		this.source = source;
		this.defaultValue = defaultValue;
	}

	@Override
	public final void subscribeObserver(MemoryVitalReader<? super T> observer) {
		// Each subscriber gets its own observer, so no item state is shared between subscriptions.
		this.source.subscribe(new DefaultValueObserver<>(observer, this.defaultValue));
	}
}
