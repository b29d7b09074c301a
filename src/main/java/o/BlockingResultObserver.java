package o;

/**
 * Blocking observer that blocks until the source terminates and returns the last received value or throws the error
 * 
 * @param <T>
 *            the type of the emitted value
 */
public final class BlockingResultObserver<T> extends BlockingSingleObserver<T> {
  @Override
  public final void onNext(T t) {
    // Each value overwrites the previous one; only onComplete or onError releases waiters.
    value = t;
  }

  @Override
  public final void onError(Throwable e) {
    value = null;
    error = e;
    countDown();
  }
}
