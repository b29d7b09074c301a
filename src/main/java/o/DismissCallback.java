/*
 * Dismiss action that marks the shared app lock instance unlocked when run.
 */
package o;

import com.prirero.android.PrireRoActivity;

final class DismissCallback implements app.PasswordContract.View.DismissAction {
  @Override public final void run(PrireRoActivity prireRoActivity) {
    core.AppLock.getInstance().setUnlocked(true);
  }
}
