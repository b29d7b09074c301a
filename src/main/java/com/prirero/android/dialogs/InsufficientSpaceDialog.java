/*
 * Shows an alert with a localized title, message and alert icon about insufficient storage, and it
 * has no buttons.
 */
package com.prirero.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.prirero.holcim19.R;

import androidx.appcompat.app.AlertDialog;
import common.ViewUtils.Localizer;

public class InsufficientSpaceDialog extends DialogFragment {
	
	public InsufficientSpaceDialog() {
		super();
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		// Back presses and outside touches cannot close it, and there are no buttons, so the
		// dialog stays until it is dismissed from code.
		setCancelable(false);
		Localizer trHelper = Localizer.getResourceClient();
		
		return new AlertDialog.Builder(getActivity())
				.setTitle(trHelper.getString("general.insufficient_storage"))
				.setMessage(trHelper.getString("general.insufficient_storage_text"))
				.setIcon(R.drawable.alert)
				.create();
	}
}
