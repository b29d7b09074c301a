/*
 * Shows an alert with a localized title, message and alert icon asking the user to insert an SD
 * card, and it has no buttons.
 */
package com.prirero.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.prirero.holcim19.R;

import androidx.appcompat.app.AlertDialog;
import common.ViewUtils.Localizer;

public class NoStorageDialog extends DialogFragment {

	public NoStorageDialog() {
		super();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		// With cancelling disabled and no buttons, the dialog stays until code dismisses it.
		setCancelable(false);
		Localizer trHelper = Localizer.getResourceClient();

		return new AlertDialog.Builder(getActivity())
				.setTitle(trHelper.getString("general.sd_card_missed"))
				.setMessage(trHelper.getString("general.insert_sd_card"))
				.setIcon(R.drawable.alert)
				.create();
	}
}
