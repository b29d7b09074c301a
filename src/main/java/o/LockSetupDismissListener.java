/*
 * Runs when the lock view finishes dismissing, and tells the presenter's AppLockManager through
 * the callback's getPresenter.
 */
package o;

final class LockSetupDismissListener implements core.ScrollController.LockView.DismissCallback {
    private LockSetupPresenter.SetPasswordCallback callback;

    LockSetupDismissListener(final LockSetupPresenter.SetPasswordCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onDismissed() {
        this.callback.getPresenter().lockManager.onLockDismissed();
    }
}
