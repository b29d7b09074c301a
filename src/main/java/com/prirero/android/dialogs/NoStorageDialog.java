package com.prirero.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.prirero.holcim19.R;

import common.AlertDialogBuilder;
import common.Localizer;
import common.ResourceClient;

/**
 * Alert shown when the SD card is missing. It has no buttons.
 */
public class NoStorageDialog extends DialogFragment {

	public NoStorageDialog() {
		super();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		// It is not cancelable and has no buttons, so the user can't close it. The caller must
		// dismiss it.
		setCancelable(false);
		ResourceClient trHelper = Localizer.getResourceClient();

		return new AlertDialogBuilder(getActivity())
				.setTitle(trHelper.getString("general.sd_card_missed"))
				.setMessage(trHelper.getString("general.insert_sd_card"))
				.setIcon(R.drawable.alert)
				.create();
	}
}
