package o;

/**
 * Save completion needs no action; the fingerprint presenter dismisses the lock without waiting for it.
 */
final class UnlockCallback implements LockDataSource.Callback<LockData> {
  @Override public final void onComplete() {}
}
