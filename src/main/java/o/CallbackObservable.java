/*
 * Turns a CompletionSource into an OptionalSource that never emits a value. Each subscriber gets
 * its own CallbackObserver, which passes onSubscribe, onComplete and onError on to the
 * ResultObserver and lets it dispose the upstream subscription.
 */
package o;

import io.reactivex.internal.disposables.DisposableHelper;

/* Adapts a completion-only source to a result observer, forwarding completion and errors. */
public final class CallbackObservable<T> extends OptionalSource<T> {

    /**
     * Subscribed to once for each subscribeObserver call.
     */
    private CompletionSource source;

    static final class CallbackObserver<T> implements CompletionObserver, DisposableResource {

        private DisposableResource upstream;

        private ResultObserver<? super T> downstream;

        CallbackObserver(ResultObserver<? super T> observer) {
            this.downstream = observer;
        }

        @Override
        public final void dispose() {
            // Needs onSubscribe to have run first, since upstream is null until then.
            this.upstream.dispose();
            this.upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public final void onSubscribe(DisposableResource disposable) {
            // validate rejects a null disposable and disposes any second one, so downstream
            // receives onSubscribe at most once.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onComplete() {
            // Set to DISPOSED before signalling, so isDisposed then reports true and a later
            // dispose hits the no-op DISPOSED instance.
            this.upstream = DisposableHelper.DISPOSED;
            this.downstream.onComplete();
        }

        @Override
        public final void onError(Throwable th) {
            this.upstream = DisposableHelper.DISPOSED;
            this.downstream.onError(th);
        }
    }

    public CallbackObservable(CompletionSource source) {
        this.source = source;
    }

    @Override
    public final void subscribeObserver(ResultObserver<? super T> observer) {
        this.source.subscribe(new CallbackObserver<>(observer));
    }
}
