package o;

final class LockSetupDismissListener implements FeaturesContextResolver.AudioAttributesCompatParcelizer.write {
    private LockSetupPresenter.SetPasswordCallback callback;

    LockSetupDismissListener(final LockSetupPresenter.SetPasswordCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void AudioAttributesCompatParcelizer() {
        this.callback.getPresenter().lockManager.onLockDismissed();
    }
}
