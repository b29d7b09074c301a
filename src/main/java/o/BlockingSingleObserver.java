package o;

import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.CountDownLatch;

/**
 * A {@link ValueObserver} that can be subscribed to and awaited (blocking) until a completion or error terminal
 * event is received.
 *
 * @param <T> the value type
 */
public abstract class BlockingSingleObserver<T> extends CountDownLatch implements ValueObserver<T>,
        DisposableResource {

  T value;

  Throwable error;

  DisposableResource upstream;

  private volatile boolean disposed;

  /** Creates a blocking observer, initializing its internal blocking latch. */
  public BlockingSingleObserver() {
    super(1);
  }

  @Override
  public final void onSubscribe(DisposableResource d) {
    this.upstream = d;
    // dispose() may run before onSubscribe; disposing the late upstream here keeps that earlier
    // cancellation in effect.
    if (disposed) {
      d.dispose();
    }
  }

  @Override public final void onComplete() {
    countDown();
  }

  @Override
  public final void dispose() {
    disposed = true;
    DisposableResource d = this.upstream;
    if (d != null) {
      d.dispose();
    }
  }

  @Override
  public final boolean isDisposed() {
    return disposed;
  }

  /**
   * Block until the {@code ValueObserver} terminates and return the value or throw
   * an exception if
   * an error occurred.
   *
   * @return the value
   */
  public final T blockingGet() {
    // A latch already at zero means a terminal event arrived, so the blocking check and wait are
    // skipped.
    if (getCount() != 0) {
      try {
        BlockingGuard.verifyNonBlocking();
        await();
      } catch (InterruptedException ex) {
        // Cancel upstream before rethrowing so the source stops after the interrupt.
        dispose();
        throw ExceptionHelper.wrapOrThrow(ex);
      }
    }

  Throwable ex = error;
    if (ex != null) {
      throw ExceptionHelper.wrapOrThrow(ex);
    }
    return value;
  }
}
