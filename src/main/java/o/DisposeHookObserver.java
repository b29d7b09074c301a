/*
 * Sits between an upstream source and a downstream EventObserver, running a callback when the
 * subscription arrives and an action when it is disposed. onSubscribe hands the upstream handle to
 * the callback before passing itself downstream, so downstream disposes through this object. The
 * upstream field also serves as terminal state: once it holds DISPOSED, a later completion is
 * dropped and a later error goes to ErrorHooks instead of downstream.
 */
package o;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class DisposeHookObserver<T> implements EventObserver<T>, DisposableHandle {
    private EventObserver<? super T> downstream;
    private RunnableAction onDispose;
    private ValueConsumer<? super DisposableHandle> onSubscribe;
    private DisposableHandle upstream;

    public DisposeHookObserver(EventObserver<? super T> downstream, ValueConsumer<? super DisposableHandle> onSubscribe, RunnableAction onDispose) {
        this.downstream = downstream;
        this.onSubscribe = onSubscribe;
        this.onDispose = onDispose;
    }

    @Override
    public final void onSubscribe(DisposableHandle disposable) {
        try {
            this.onSubscribe.accept(disposable);
        } catch (Throwable error) {
            // If the subscribe callback throws, the handle is disposed and EmptyDisposable gives
            // downstream an empty subscription followed by the error, so downstream never sees
            // this object.
            FatalErrors.throwIfFatal(error);
            disposable.dispose();
            this.upstream = DisposableHelper.DISPOSED;
            EmptyDisposable.error(error, this.downstream);
            return;
        }
        // validate rejects a second subscription while one is already held.
        if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onNext(T t) {
        this.downstream.onNext(t);
    }

    @Override
    public final void onError(Throwable error) {
        if (this.upstream != DisposableHelper.DISPOSED) {
            this.upstream = DisposableHelper.DISPOSED;
            this.downstream.onError(error);
        } else {
            ErrorHooks.onError(error);
        }
    }

    @Override
    public final void onComplete() {
        if (this.upstream != DisposableHelper.DISPOSED) {
            this.upstream = DisposableHelper.DISPOSED;
            this.downstream.onComplete();
        }
    }

    @Override
    public final void dispose() {
        DisposableHandle current = this.upstream;
        DisposableHelper disposableHelper = DisposableHelper.DISPOSED;
        // The DISPOSED check lets the hook and the upstream disposal run at most once; a failing
        // hook is reported but does not stop the upstream disposal.
        if (current != disposableHelper) {
            this.upstream = disposableHelper;
            try {
                this.onDispose.run();
            } catch (Throwable error) {
                FatalErrors.throwIfFatal(error);
                ErrorHooks.onError(error);
            }
            current.dispose();
        }
    }

    @Override
    public final boolean isDisposed() {
        return this.upstream.isDisposed();
    }
}
