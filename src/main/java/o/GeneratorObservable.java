/*
 * Emits items by repeatedly calling a generator on a per-subscriber state until the stream
 * terminates or the subscriber disposes. Each subscription gets a fresh state from the supplier
 * and hands the downstream an emitter that doubles as its disposable. It then loops on the
 * subscribing thread, passing the current state and the emitter to the generator and keeping the
 * returned state for the next turn. The emitter allows one onNext per turn and a single terminal
 * signal.
 */
package o;

import io.reactivex.Observable;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;

public final class GeneratorObservable<T, S> extends Observable<T> {
   private Callable<S> stateSupplier;
   private StateGenerator<S, ObservableEmitter<T>, S> generator;
   private Consumer<? super S> disposeState;

   public GeneratorObservable(
      Callable<S> stateSupplier, StateGenerator<S, ObservableEmitter<T>, S> generator, Consumer<? super S> disposeState
   ) {
      this.stateSupplier = stateSupplier;
      this.generator = generator;
      this.disposeState = disposeState;
   }

   @Override
   public final void subscribeActual(Observer<? super T> observer) {
      Object newState;
      try {
         newState = this.stateSupplier.call();
      } catch (Throwable error) {
         // A failing supplier leaves no state to dispose, so the observer gets an empty
         // subscription plus the error, and no generator turn runs.
         ErrorHandler.report(error);
         EmptyDisposable.error(error, observer);
         return;
      }

      GeneratorObservable.GeneratorEmitter emitter = new GeneratorObservable.GeneratorEmitter(observer, this.generator, this.disposeState, newState);
      observer.onSubscribe(emitter);
      Object state = emitter.state;
      // The downstream may dispose inside onSubscribe; the initial state is then released without
      // the generator ever being called.
      if (emitter.cancelled) {
         emitter.state = null;

         try {
            emitter.disposeState.accept(state);
         } catch (Throwable error) {
            ErrorHandler.report(error);
            GlobalErrorHandler.reportUndeliverable(error);
         }

         return;
      }

      StateGenerator stateGenerator = emitter.generator;

      // Runs the generator until it is done or disposed; the state is released exactly once.
      do {
         if (emitter.cancelled) {
            emitter.state = null;

            try {
               emitter.disposeState.accept(state);
               return;
            } catch (Throwable error) {
               ErrorHandler.report(error);
               GlobalErrorHandler.reportUndeliverable(error);
               return;
            }
         }

         // Reset each turn so the generator may emit one item; a second onNext in the same turn
         // fails the stream.
         emitter.inNext = false;

         try {
            newState = stateGenerator.apply(state, emitter);
         } catch (Throwable error) {
            ErrorHandler.report(error);
            emitter.state = null;
            // A throwing generator ends the stream. If the generator already sent a terminal
            // signal, the error is undeliverable. The state passed into that turn is still
            // disposed.
            emitter.cancelled = true;
            if (emitter.done) {
               GlobalErrorHandler.reportUndeliverable(error);
            } else {
               emitter.done = true;
               emitter.downstream.onError(error);
            }

            try {
               emitter.disposeState.accept(state);
               return;
            } catch (Throwable disposeError) {
               ErrorHandler.report(disposeError);
               GlobalErrorHandler.reportUndeliverable(disposeError);
               return;
            }
         }

         // The returned state feeds the next turn, or goes to disposeState if done was set during
         // this turn.
         state = newState;
      } while (!emitter.done);

      // Marking cancelled after normal termination makes isDisposed return true for the
      // downstream.
      emitter.cancelled = true;
      emitter.state = null;

      try {
         emitter.disposeState.accept(state);
      } catch (Throwable error) {
         ErrorHandler.report(error);
         GlobalErrorHandler.reportUndeliverable(error);
      }
   }

   /**
    * Shared by the generator and the downstream. cancelled is volatile so that a dispose made on
    * another thread is seen by the loop.
    */
   static final class GeneratorEmitter<T, S> implements ObservableEmitter<T>, Disposable {
      final Observer<? super T> downstream;
      final StateGenerator<S, ? super ObservableEmitter<T>, S> generator;
      final Consumer<? super S> disposeState;
      S state;
      volatile boolean cancelled;
      boolean done;
      boolean inNext;

      GeneratorEmitter(
         Observer<? super T> downstream, StateGenerator<S, ? super ObservableEmitter<T>, S> generator, Consumer<? super S> disposeState, S initialState
      ) {
         this.downstream = downstream;
         this.generator = generator;
         this.disposeState = disposeState;
         this.state = initialState;
      }

      @Override
      public final void dispose() {
         this.cancelled = true;
      }

      @Override
      public final boolean isDisposed() {
         return this.cancelled;
      }

      @Override
      public final void onNext(T value) {
         // After a terminal signal, further items are dropped silently.
         if (!this.done) {
            if (this.inNext) {
               IllegalStateException error = new IllegalStateException("onNext already called in this generate turn");
               if (this.done) {
                  GlobalErrorHandler.reportUndeliverable(error);
               } else {
                  this.done = true;
                  this.downstream.onError(error);
               }
               return;
            }

            // A null item ends the stream with an error instead of reaching downstream.
            if (value == null) {
               NullPointerException error = new NullPointerException(
                  "onNext called with null. Null values are generally not allowed in 2.x operators and sources."
               );
               if (this.done) {
                  GlobalErrorHandler.reportUndeliverable(error);
               } else {
                  this.done = true;
                  this.downstream.onError(error);
               }
               return;
            }

            this.inNext = true;
            this.downstream.onNext(value);
         }
      }

      @Override
      public final void onError(Throwable error) {
         // A second terminal signal cannot be delivered downstream, so it goes to the global
         // handler.
         if (this.done) {
            GlobalErrorHandler.reportUndeliverable(error);
         } else {
            this.done = true;
            this.downstream.onError(error);
         }
      }

      @Override
      public final void onComplete() {
         // Setting done also stops the loop after the current turn.
         if (!this.done) {
            this.done = true;
            this.downstream.onComplete();
         }
      }
   }
}
