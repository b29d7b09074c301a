/*
 * Reactive source that fails at once: each subscriber gets the stored error through
 * EmptyDisposable.error and receives no items.
 */
package o;

import io.reactivex.internal.disposables.EmptyDisposable;

public final class ErrorTask extends ReactiveSource {
    private Throwable error;

    public ErrorTask(final Throwable error) {
        this.error = error;
    }

    @Override
    public final void subscribeActual(final ReactiveObserver observer) {
        EmptyDisposable.error(this.error, observer);
    }
}
