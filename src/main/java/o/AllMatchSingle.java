/*
 * Answers, as a single Boolean, whether every item from an ItemSource passes a predicate. Each
 * subscription wraps the downstream in a fresh AllMatchObserver. That observer tests items in
 * arrival order, stops at the first failing one, and otherwise reports TRUE when the source
 * completes, so an empty source yields TRUE. Its done flag lets only one terminal signal reach the
 * downstream.
 */
package o;

import io.reactivex.Observable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class AllMatchSingle<T> extends AbstractSingle<Boolean> implements ObservableConvertible<Boolean> {
    private ItemSource<T> source;

    private ItemPredicate<? super T> predicate;

    public AllMatchSingle(ItemSource<T> source, ItemPredicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public final void subscribeObserver(SingleResultObserver<? super Boolean> downstream) {
        source.subscribe(new AllMatchObserver<>(downstream, predicate));
    }

    @Override
    public final Observable<Boolean> toObservable() {
        // The observable form is built from a separate AllMatchObservable over the same source and
        // predicate and passes through the assembly hook; it does not wrap this single.
        return RxPluginHooks.onAssembly(new AllMatchObservable(source, predicate));
    }

    /**
     * Turns item callbacks into one Boolean result and is itself the handle the downstream can
     * dispose.
     */
    static final class AllMatchObserver<T> implements ItemObserver<T>, DisposeHandle {
        private SingleResultObserver<? super Boolean> downstream;
        private ItemPredicate<? super T> predicate;
        private boolean done;
        private DisposeHandle upstream;

        AllMatchObserver(SingleResultObserver<? super Boolean> downstream, ItemPredicate<? super T> predicate) {
            this.downstream = downstream;
            this.predicate = predicate;
        }

        @Override
        public final void onSubscribe(DisposeHandle upstream) {
            // Only the first valid upstream is stored and passed on; the validate helper rejects a
            // second one.
            if (DisposableHelper.validate(this.upstream, upstream)) {
                this.upstream = upstream;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T item) {
            if (!this.done) {
                boolean matches;
                try {
                    matches = this.predicate.test(item);
                } catch (Throwable th) {
                    // Fatal errors are rethrown at once; any other failure cancels the source
                    // before it is reported, so no more items are tested.
                    FatalErrors.throwIfFatal(th);
                    this.upstream.dispose();
                    onError(th);
                    return;
                }
                // Example: items 2, 4, 5 with an even-number test; 5 fails, done is set, the
                // upstream is disposed and FALSE is emitted, and a later onComplete is ignored.
                if (!matches) {
                    this.done = true;
                    this.upstream.dispose();
                    this.downstream.onSuccess(Boolean.FALSE);
                }
            }
        }

        @Override
        public final void onError(Throwable th) {
            // An error that arrives after a result was sent cannot go downstream, so it is passed
            // to the global error hook.
            if (this.done) {
                RxPluginHooks.reportError(th);
                return;
            }
            this.done = true;
            this.downstream.onError(th);
        }

        @Override
        public final void onComplete() {
            // Completion with no failing item means every item matched.
            if (!this.done) {
                this.done = true;
                this.downstream.onSuccess(Boolean.TRUE);
            }
        }

        @Override
        public final void dispose() {
            this.upstream.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }
    }
}
