/*
 * Places a HideObserver between the source and the downstream observer, so downstream receives the
 * HideObserver as its Disposable rather than the upstream one. Each onNext, onError and onComplete
 * is passed on unchanged. Dispose and isDisposed go to the stored upstream Disposable.
 */
package o;

import io.reactivex.internal.disposables.DisposableHelper;

public final class ObservableHide<T> extends AbstractObservable<T, T> {

    public ObservableHide(ObservableSource<T> source) {
        super(source);
    }

    @Override
    public final void subscribeActual(Observer<? super T> downstream) {
        this.source.subscribe(new HideObserver<>(downstream));
    }

    static final class HideObserver<T> implements Observer<T>, Disposable {

        private Observer<? super T> downstream;
        private Disposable upstream;

        HideObserver(Observer<? super T> observer) {
            this.downstream = observer;
        }

        @Override
        public final void dispose() {
            // Needs onSubscribe to have stored upstream first; until then it is null.
            this.upstream.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // validate refuses a second onSubscribe once upstream is set and disposes the extra
            // disposable, which is then neither stored nor passed on.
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
        public final void onError(Throwable e) {
            this.downstream.onError(e);
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }
    }
}
