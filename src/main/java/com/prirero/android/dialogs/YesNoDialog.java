/*
 * Adds an OK button and a cancel button to the parent dialog's builder through the
 * onBuilderConstructed hook. showSelf stores the caller's listeners first and then delegates, so
 * the hook uses them when it sets the buttons. Each listener starts as a no-op, so a button
 * without a caller listener only closes the dialog.
 */
package com.prirero.android.dialogs;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import androidx.appcompat.app.AlertDialog;

public class YesNoDialog extends SimpleDialog {

	/**
	 * A no-op default that is replaced only when showSelf receives a non-null listener.
	 */
	private DialogInterface.OnClickListener onYesListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {}
	};
	
	private DialogInterface.OnClickListener onNoListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {}
	};
	
	@Override
	protected void onBuilderConstructed(AlertDialog.Builder builder) {
		// trHelper is inherited from the parent and supplies the localized button labels.
		builder.setPositiveButton(trHelper.getString("general.ok"), onYesListener);
		builder.setNeutralButton(trHelper.getString("general.cancel"), onNoListener);
	}

	/**
	 * Passes null for the cancel listener, which leaves its current value, the no-op by default,
	 * in place.
	 */
	public void showSelf(FragmentManager fragmentManager, String title, String message, DialogInterface.OnClickListener onYesListener) {
		showSelf(fragmentManager, title, message, onYesListener, null);
	}

	public void showSelf(FragmentManager fragmentManager, String title, String message,
						 DialogInterface.OnClickListener onYesListener,
						 DialogInterface.OnClickListener onNoListener) {

		// A null argument keeps the listener already stored, so an earlier non-null listener
		// survives a later call that passes null.
		if (onYesListener != null) {
			this.onYesListener = onYesListener;
		}

		if (onNoListener != null) {
			this.onNoListener = onNoListener;
		}

		super.showSelf(fragmentManager, title, message);
	}

	@Override
	public String getDialogPrefixName() {
		return "yes_no_dialog";
	}
}
