package com.prirero.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.prirero.holcim19.R;

import common.AlertDialogBuilder;
import common.Localizer;
import common.ResourceClient;

/**
 * Alert telling the user storage is insufficient. It has no buttons.
 */
public class InsufficientSpaceDialog extends DialogFragment {
	
	public InsufficientSpaceDialog() {
		super();
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		// It is not cancelable and has no buttons, so back or an outside tap won't close it. Code
		// must dismiss it.
		setCancelable(false);
		ResourceClient trHelper = Localizer.getResourceClient();
		
		return new AlertDialogBuilder(getActivity())
				.setTitle(trHelper.getString("general.insufficient_storage"))
				.setMessage(trHelper.getString("general.insufficient_storage_text"))
				.setIcon(R.drawable.alert)
				.create();
	}
}
