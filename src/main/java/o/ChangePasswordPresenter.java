/*
 * Drives a change-password screen: start loads lock properties asynchronously and fills in the
 * labels, and submit checks the old password against stored lock data, validates the new one and
 * saves it. Wrong old passwords lower an attempt counter kept under appLockPreferences, where -1
 * means no count is stored yet. submit reads lockProperties without a null check, so start's
 * callback must have run first.
 */
package o;

import com.prirero.android.lock.data.LockFieldType;
import com.prirero.android.lock.data.LockProperties;
import com.prirero.android.lock.data.LockType;

import common.ViewUtils;

public final class ChangePasswordPresenter implements RumResourceKind.LockCallbacks{
	private ViewUtils.Localizer stringProvider = ServiceLocator.getStringProvider();
	/**
	 * Remaining tries for the old password, reloaded from preferences at each submit rather than
	 * carried between calls.
	 */
	private int leftAttempts;

	private RumResourceKind.LockView view;
	private LockDataSource lockRepository;
	private LockProperties lockProperties;

	public ChangePasswordPresenter(LockDataSource lockRepository, RumResourceKind.LockView presenterView){
		super();
		AppLockManager.getInstance().initProperties();
		this.lockRepository = lockRepository;
		this.view = presenterView;
	}

	@Override
	public final void start() {
		ChangePasswordPresenter presenter = this;
		// A null result throws rather than letting submit fail later; otherwise the keyboard shown
		// matches the stored lock type.
		this.lockRepository.readLockProperties(new LockDataSource.Callback<LockProperties>() {
			@Override
			public final void onResult(LockProperties lockProperties) {
				presenter.lockProperties = lockProperties;
				if (presenter.lockProperties == null) {
					throw new RuntimeException("AppLockProperties is NULL!");
				} else {
					presenter.view.showKeyboard(LockType.fromValue(presenter.lockProperties.getLockType()));
				}
			}
		});
		this.view.showTitle(this.stringProvider.getString("app_lock.label.change_password"));
		this.view.showSubtitle(this.stringProvider.getString("app_lock.label.subtitle"));
		this.view.showOldPasswordHint(this.stringProvider.getString("app_lock.label.old_password"));
		this.view.showNewPasswordHint(this.stringProvider.getString("app_lock.label.new_password"));
		this.view.showConfirmNewPasswordHint(this.stringProvider.getString("app_lock.label.confirm_new_password"));
	}

	@Override
	public final void submit(String oldPassword, String newPassword, String confirmNewPassword) {
		String lockPassword;
		if(this.lockRepository.readLockData() == null) {
			throw new RuntimeException("LockData cannot be NULL!");
		} else {
			lockPassword = this.lockRepository.readLockData().lockPassword;
		}

		int minLength = this.lockProperties.getMinLength();
		// Each failing check overwrites this message, so a non-empty value at the end means at
		// least one check failed and the save is skipped.
		String error = "";
		this.view.clearErrors();
		// A stored -1 means no failures yet, so the full allowance from the properties is used;
		// for example, with a maximum of 5, the first wrong password stores 4.
		if(ServiceLocator.getPreferences("appLockPreferences").getInt("appLeftAttempts", -1) == -1) {
			this.leftAttempts = this.lockProperties.getMaxFailedAttempts();
		} else {
			this.leftAttempts = ServiceLocator.getPreferences("appLockPreferences").getInt("appLeftAttempts", -1);
		}

		if(!lockPassword.equals(oldPassword)) {
			// Clamping at 0 keeps the stored value away from -1, which would otherwise read as no
			// count and restore the full allowance.
			this.leftAttempts = Math.max(0, this.leftAttempts - 1);
			ServiceLocator.getPreferences("appLockPreferences").edit().putInt("appLeftAttempts", this.leftAttempts).apply();
			// At zero tries the view is hidden, but the error is still shown and the remaining
			// checks still run.
			if(this.leftAttempts == 0) {
				this.view.hide();
			}

			error = stringProvider.format("app_lock.error.old_password_wrong", this.leftAttempts);
			this.view.showError(LockFieldType.OLD_PASSWORD, error);
		}

		if(newPassword.isEmpty()) {
			error = this.stringProvider.getString("app_lock.error.password_empty");
			this.view.showError(LockFieldType.PASSWORD, error);
		}

		if(!newPassword.equals(confirmNewPassword)) {
			error = this.stringProvider.getString("app_lock.error.password_different");
			this.view.showError(LockFieldType.CONFIRM_PASSWORD, error);
		}

		if(newPassword.length() < minLength) {
			error = this.stringProvider.format("app_lock.error.password_length", minLength);
			this.view.showError(LockFieldType.PASSWORD, error);
		}

		if(newPassword.equals(lockPassword)) {
			error = this.stringProvider.getString("app_lock.error.same_old_password");
			this.view.showError(LockFieldType.PASSWORD, error);
		}

		if(error.isEmpty()) {
			// A successful change resets the counter to -1 so the next attempt starts again from
			// the maximum.
			ServiceLocator.getPreferences("appLockPreferences").edit().putInt("appLeftAttempts", -1).apply();

			LockData userData = new LockData(newPassword);
			lockRepository.writeLockData(userData, new LockDataSource.Callback<LockData>() {
				@Override
				public void onComplete() {
					view.hide();
					view.showToastMessage(stringProvider.getString("app_lock.message.code_saved"));
				}
			});
		}
	}
}
