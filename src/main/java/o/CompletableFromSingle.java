/*
 * Turns a single-value source into a completion-only signal. On each subscription it wraps the
 * downstream observer in an adapter and subscribes that adapter to the source. The source's
 * subscription handle and error pass through unchanged, while a success value is dropped and
 * reported as plain completion.
 */
package o;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;

public final class CompletableFromSingle<T> extends Completable {
   private SingleSource<T> source;

   public CompletableFromSingle(SingleSource<T> source) {
      this.source = source;
   }

   @Override
   public final void subscribeActual(CompletableObserver observer) {
      this.source.subscribe(new CompletableFromSingle.CompletableObserverAdapter<T>(observer));
   }

   static final class CompletableObserverAdapter<T> implements SingleObserver<T> {
      private CompletableObserver downstream;

      CompletableObserverAdapter(CompletableObserver downstream) {
         this.downstream = downstream;
      }

      @Override
      public final void onError(Throwable error) {
         this.downstream.onError(error);
      }

      @Override
      public final void onSubscribe(Disposable disposable) {
         this.downstream.onSubscribe(disposable);
      }

      @Override
      public final void onSuccess(T value) {
         // The value is ignored; only the fact that the source succeeded reaches downstream.
         this.downstream.onComplete();
      }
   }
}
