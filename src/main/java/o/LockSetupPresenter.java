/*
 * Drives the password setup screen. start reads the lock properties, then shows the keyboard type,
 * the localized title and subtitle, and both field hints. onSubmit reads the properties again, and
 * SetPasswordCallback checks the pair against the minimum length, showing errors per field. Only
 * when every check passes does it write the new LockData. After the write completes it resets a
 * stored preference, shows a toast and dismisses the view with a listener that notifies
 * lockManager.
 */
package o;

import com.prirero.android.lock.data.LockFieldType;
import com.prirero.android.lock.data.LockProperties;
import com.prirero.android.lock.data.LockType;

import common.ViewUtils;
import core.ScrollController;

public final class LockSetupPresenter implements ScrollController.InputCallbacks {
    private ViewUtils.Localizer strings;
    /**
     * Package-visible so LockSetupDismissListener can reach it through getPresenter.
     */
    AppLockManager lockManager;
    private LockDataSource propertiesSource;
    private ScrollController.LockView view;

    public LockSetupPresenter(final LockDataSource propertiesSource, final ScrollController.LockView view) {
        this.strings = ServiceLocator.getStrings();
        this.lockManager = AppLockManager.getInstance();
        this.propertiesSource = propertiesSource;
        this.view = view;
    }

    @Override
    public final void start() {
        final LockSetupPresenter presenter = this;
        this.propertiesSource.readLockProperties(new LockDataSource.Callback<LockProperties>() {
            @Override
            public final void onResult(final LockProperties lockProperties) {
                // The keyboard comes from LockType.fromValue. The title and subtitle properties
                // are used as keys for the localized strings.
                presenter.view.showKeyboard(LockType.fromValue(lockProperties.getLockType()));
                presenter.view.showTitleText(presenter.strings.read(lockProperties.getLockTitle()));
                presenter.view.showSubtitleText(presenter.strings.read(lockProperties.getLockSubtitle()));
                presenter.view.showPasswordHint(presenter.strings.read("app_lock.label.password"));
                presenter.view.showPasswordConfirmHint(presenter.strings.read("app_lock.label.password_confirm"));
            }
        });
    }

    @Override
    public final void onSubmit(final String s, final String s2) {
        // Properties are read again on each submit, so validation uses the source's current
        // minimum length.
        this.propertiesSource.readLockProperties(new SetPasswordCallback(s, s2));
    }

    final class SetPasswordCallback implements LockDataSource.Callback<LockProperties> {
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
        public final void onResult(final LockProperties lockProperties) {
            final int minLength = lockProperties.getMinLength();
            // Clearing first removes errors left over from an earlier submit.
            view.clearErrors();
            // Stays empty only when every check passes.
            String s = "";
            // All three checks run, so several fields can show errors at once and s ends up
            // holding the last message. For example, password "12" with confirm "13" and minimum 4
            // shows the mismatch and length errors and saves nothing.
            if (this.password.isEmpty()) {
                s = LockSetupPresenter.this.strings.read("app_lock.error.password_empty");
                LockSetupPresenter.this.view.showError(LockFieldType.PASSWORD, s);
            }
            if (!this.password.equals(this.confirmPassword)) {
                s = LockSetupPresenter.this.strings.read("app_lock.error.password_different");
                LockSetupPresenter.this.view.showError(LockFieldType.CONFIRM_PASSWORD, s);
            }
            if (this.password.length() < minLength) {
                s = LockSetupPresenter.this.strings.format("app_lock.error.password_length", minLength);
                LockSetupPresenter.this.view.showError(LockFieldType.PASSWORD, s);
            }
            if (s.isEmpty()) {
                // The password is wrapped and written only here; onPasswordSaved runs from the
                // write's onComplete callback.
                final LockData lockPassword = new LockData(this.password);
                LockSetupPresenter.this.propertiesSource.writeLockData(lockPassword, new LockDataSource.Callback<LockData>() {
                    @Override
                    public void onComplete() {
                        onPasswordSaved();
                    }
                });
            }
        }

        /**
         * Runs after the write completes. It stores -1 under appLeftAttempts, confirms with a
         * localized toast, then dismisses the view.
         */
        final void onPasswordSaved() {
            ServiceLocator.getSharedPreferences("appLockPreferences").edit().putInt("appLeftAttempts", -1).apply();
            LockSetupPresenter.this.view.showToastMessage(LockSetupPresenter.this.strings.read("app_lock.message.code_saved"));
            LockSetupPresenter.this.view.dismiss(new LockSetupDismissListener(this));
        }
    }
}
