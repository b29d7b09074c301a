package o;

import com.prirero.android.lock.data.LockFieldType;
import com.prirero.android.lock.data.LockProperties;
import com.prirero.android.lock.data.LockType;

public final class LockSetupPresenter implements FeaturesContextResolver.IconCompatParcelizer {
    private LogEvent$Client strings;
    AppLockManager lockManager;
    private CombinedRumSessionListener rumListener;
    private LockPropertiesSource propertiesSource;
    private FeaturesContextResolver.AudioAttributesCompatParcelizer view;

    public LockSetupPresenter(final LockPropertiesSource propertiesSource, final FeaturesContextResolver.AudioAttributesCompatParcelizer view) {
        this.strings = ServiceLocator.getStrings();
        this.lockManager = AppLockManager.getInstance();
        this.rumListener = CombinedRumSessionListener.AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer();
        this.propertiesSource = propertiesSource;
        this.view = view;
    }

    @Override
    public final void RemoteActionCompatParcelizer() {
        final LockSetupPresenter presenter = this;
        this.propertiesSource.loadProperties(new LockPropertiesSource.PropertiesCallback() {
            @Override
            public final void onPropertiesLoaded(final LockProperties lockProperties) {
                presenter.view.showKeyboard(LockType.fromValue(lockProperties.getLockType()));
                presenter.view.showTitleText(presenter.strings.read(lockProperties.getLockTitle()));
                presenter.view.showSubtitleText(presenter.strings.read(lockProperties.getLockSubtitle()));
                presenter.view.showPasswordHint(presenter.strings.read("app_lock.label.password"));
                presenter.view.showPasswordConfirmHint(presenter.strings.read("app_lock.label.password_confirm"));
            }
        });
    }

    @Override
    public final void read(final String s, final String s2) {
        this.propertiesSource.loadProperties(new SetPasswordCallback(s, s2));
    }

    final class SetPasswordCallback implements LockPropertiesSource.PropertiesCallback, LockPropertiesSource.SaveCallback {
        private String confirmPassword;
        private String password;

        SetPasswordCallback(final String password, final String confirmPassword) {
            this.password = password;
            this.confirmPassword = confirmPassword;
        }

        LockSetupPresenter getPresenter() {
            return LockSetupPresenter.this;
        }

        @Override
        public final void onPropertiesLoaded(final LockProperties lockProperties) {
            final int minLength = lockProperties.getMinLength();
            view.clearErrors();
            // Stays empty only when every check passes.
            String s = "";
            if (this.password.isEmpty()) {
                s = LockSetupPresenter.this.strings.read("app_lock.error.password_empty");
                LockSetupPresenter.this.view.showError(LockFieldType.PASSWORD, s);
            }
            if (!this.password.equals(this.confirmPassword)) {
                s = LockSetupPresenter.this.strings.read("app_lock.error.password_different");
                LockSetupPresenter.this.view.showError(LockFieldType.CONFIRM_PASSWORD, s);
            }
            if (this.password.length() < minLength) {
                s = LockSetupPresenter.this.strings.write("app_lock.error.password_length", minLength);
                LockSetupPresenter.this.view.showError(LockFieldType.PASSWORD, s);
            }
            if (s.isEmpty()) {
                final LockPassword lockPassword = new LockPassword(this.password);
                LockSetupPresenter.this.propertiesSource.savePassword(lockPassword, this);
            }
        }

        @Override
        public final void onPasswordSaved() {
            CombinedRumSessionListener listener = LockSetupPresenter.this.rumListener;
            ServiceLocator.getSharedPreferences("appLockPreferences").edit().putInt("appLeftAttempts", -1).apply();
            LockSetupPresenter.this.view.showToastMessage(LockSetupPresenter.this.strings.read("app_lock.message.code_saved"));
            LockSetupPresenter.this.view.dismiss(new LockSetupDismissListener(this));
        }
    }
}
