package o;

import com.prirero.android.PrireRoActivity;

/**
 * AppLock is told of the unlock only after the lock dialog is dismissed.
 */
final class DismissCallback implements LockViews.LockDialog.DismissListener {
  @Override public final void onDismissed(PrireRoActivity prireRoActivity) {
    AppLock.onUnlocked();
  }
}
