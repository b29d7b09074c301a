/*
 * Reduces every item of a Flowable source into one container and emits that container as a single
 * success. subscribeObserver asks the supplier for a fresh container on each subscription, then
 * subscribes a CollectingSubscriber. That subscriber requests unbounded items, feeds each one to
 * the collector together with the container, and hands the container downstream on completion.
 * toFlowable offers the same reduction as a Flowable through FlowableCollect.
 */
package app;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.operators.flowable.FlowableCollect;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.Callable;

public final class CollectToSingle<T, U> extends AbstractSingle<U> implements FlowableConvertible<U> {
  private final FlowableSource<T> source;

  private final Callable<? extends U> supplier;

  private final CollectAction<? super U, ? super T> collector;

  public CollectToSingle(FlowableSource<T> source,
                         Callable<? extends U> callable,
                         CollectAction<? super U, ? super T> frame) {
    this.source = source;
    supplier = callable;
    collector = frame;
  }

  @Override
  public void subscribeObserver(ResultObserver<? super U> observer) {
    U u;

    try {
      // A new container is made per subscription, so subscribers never share it; a null or
      // throwing supplier fails the observer before the source is subscribed at all.
      u = NullChecks.requireNonNull(supplier.call(), "The initialSupplier returned a null value");
    } catch (Throwable e) {
      EmptyDisposable.error(e, observer);
      return;
    }

    source.subscribe(new CollectingSubscriber<>(observer, u, collector));
  }

  @Override
  public FlowableSource<U> toFlowable() {
    return GlobalHooks.wrap(new FlowableCollect<T, U>(source, supplier, collector));
  }

  static final class CollectingSubscriber<T, U> implements
  FlowSubscriber<T>, DisposableResource {
    private ResultObserver<? super U> downstream;

    private CollectAction<? super U, ? super T> collector;

    private U initialValue;

    private UpstreamSubscription upstream;

    private boolean done;

    CollectingSubscriber(ResultObserver<? super U> actual,
        U initialValue, CollectAction<? super U, ? super T> frame) {
      downstream = actual;
      collector = frame;
      this.initialValue = initialValue;
    }

    @Override
    public void onSubscribe(UpstreamSubscription d) {
      if (SubscriptionHelper.validate(upstream, d)) {
        upstream = d;
        downstream.onSubscribe(this);
        // Demand is requested only after downstream holds its disposable, and it is unbounded
        // because the result cannot be emitted before every item is seen.
        d.request(Long.MAX_VALUE);
      }
    }

    @Override
    public void onNext(T t) {
      if (done) {
          return;
      }
      try {
        // The collector changes the container in place; nothing is returned per item.
        collector.accept(initialValue, t);
      } catch (Throwable ex) {
        // Fatal errors are rethrown; others cancel upstream first so no more items arrive, then
        // end the observer through onError.
        ErrorChecks.throwIfFatal(ex);
        upstream.cancel();
        onError(ex);
      }
    }

    @Override
    public void onError(Throwable t) {
      // A second terminal signal, such as a source error after a collector failure, goes to the
      // global handler instead of downstream.
      if (done) {
        GlobalHooks.reportError(t);
        return;
      }
      done = true;
      // Setting CANCELLED after termination makes isDisposed report true and drops the upstream
      // reference.
      upstream = SubscriptionHelper.CANCELLED;
      downstream.onError(t);
    }

    @Override
    public void onComplete() {
      if (done) {
          return;
      }
      done = true;
      upstream = SubscriptionHelper.CANCELLED;
      downstream.onSuccess(initialValue);
    }

    @Override
    public void dispose() {
      upstream.cancel();
      upstream = SubscriptionHelper.CANCELLED;
    }

    @Override
    public boolean isDisposed() {
      return upstream == SubscriptionHelper.CANCELLED;
    }
  }
}
