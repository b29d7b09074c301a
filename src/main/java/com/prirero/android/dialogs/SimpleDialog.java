package com.prirero.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import common.ViewUtils.Localizer;

/**
 * An alert dialog with a title and a message; subclasses add their buttons in
 * {@link #onBuilderConstructed} and name the tag it is shown under.
 */
public abstract class SimpleDialog extends DialogFragment {

	private static final String TITLE_ARG = "title";
	private static final String MESSAGE_ARG = "message";

	protected Localizer trHelper = Localizer.getResourceClient();

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle arguments = getArguments();
		AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
		if (arguments != null) {
			builder.setTitle(arguments.getString(TITLE_ARG));
			builder.setMessage(arguments.getString(MESSAGE_ARG));
		}
		onBuilderConstructed(builder);
		return builder.create();
	}

	protected void onBuilderConstructed(AlertDialog.Builder builder) {
	}

	public void showSelf(FragmentManager fragmentManager, String title, String message) {
		Bundle arguments = new Bundle();
		arguments.putString(TITLE_ARG, title);
		arguments.putString(MESSAGE_ARG, message);
		setArguments(arguments);
		show(fragmentManager, getDialogPrefixName());
	}

	public abstract String getDialogPrefixName();
}
