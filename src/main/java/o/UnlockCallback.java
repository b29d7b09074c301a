package o;

/**
 * Save completion needs no action; onAuthenticated dismisses the dialog without waiting for it.
 */
final class UnlockCallback implements LockSettingsRepository.SaveCallback {
  @Override public final void onSaved() {}
}
