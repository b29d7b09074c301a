/*
 * Edits one annotation in a fragment dialog. onCreateDialog reads the title, hint and text from
 * the arguments bundle and fills a new AnnotationEditText with them. It then hands the field to
 * getDialogBuilder, which wraps it in a scroll view and adds OK and cancel buttons. Subclasses
 * override getDialogBuilder to change the buttons and build on the parent's result.
 */
package com.prirero.android.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.fragment.app.DialogFragment;

import androidx.appcompat.app.AlertDialog;
import common.AnnotationEditText;
import common.ViewUtils.Localizer;

public class NewAnnotationDialog extends DialogFragment {

	/**
	 * Keys for the arguments bundle, which the caller must set before the dialog is shown; a
	 * missing key leaves the matching value null.
	 */
	public final static String ANNOTATION_TITLE_ARG = "ANNOTATION_TITLE_ARG";
	public final static String ANNOTATION_HINT_ARG = "ANNOTATION_HINT_ARG";
	public final static String ANNOTATION_TEXT_ARG = "ANNOTATION_TEXT_ARG";
	
	public interface AnnotationDialogListener {
	}
	
	/**
	 * Set through setNewAnnotationListener and read by the text watcher and both button handlers;
	 * null means no listener.
	 */
	private AnnotationDialogListener annotationDialogListener;
	private String annotationTitleArg;
	private String annotationHintArg;
	private String annotationTextArg;
	
	public void setNewAnnotationListener(AnnotationDialogListener annotationDialogListener) {
		this.annotationDialogListener = annotationDialogListener;
	}
	
	public NewAnnotationDialog() {
		super();
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		// getArguments() must not be null here, so showing the dialog without calling setArguments
		// throws a NullPointerException.
		annotationTitleArg = getArguments().getString(ANNOTATION_TITLE_ARG);
		annotationHintArg = getArguments().getString(ANNOTATION_HINT_ARG);
		annotationTextArg = getArguments().getString(ANNOTATION_TEXT_ARG);
		
		AnnotationEditText editText = new AnnotationEditText(getActivity(), null);
		editText.setHint(annotationHintArg);
		editText.setText(annotationTextArg);
		
		
		// The argument fields are assigned first because getDialogBuilder, or an override of it,
		// reads annotationTitleArg when building.
		return getDialogBuilder(editText).create();
	}
	
	
	@Override
	public void onDismiss(DialogInterface dialog) {

		super.onDismiss(dialog);
		
	}
	
	/**
	 * Returns an uncreated builder so subclasses can replace or add buttons before onCreateDialog
	 * calls create().
	 */
	protected AlertDialog.Builder getDialogBuilder(final AnnotationEditText editText) {
		ScrollView sv = new ScrollView(getActivity());
		// The scroll view fills its parent, so long annotation text scrolls inside the dialog and
		// does not stretch it.
		sv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		sv.addView(editText);
		
		// The watcher is attached after setText in onCreateDialog, so the initial text does not
		// trigger it; only later edits do.
		editText.addTextChangedListener(new TextWatcher() {
			
			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (annotationDialogListener != null) {

					AnnotationDialogListener listener = annotationDialogListener;

				}	}
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override public void afterTextChanged(Editable s) {}
		});

		return new AlertDialog.Builder(getActivity())
				.setTitle(annotationTitleArg)
				.setView(sv)
				.setPositiveButton(Localizer.getResourceClient().getString("general.ok"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						if (annotationDialogListener != null) {
							
							AnnotationDialogListener listener = annotationDialogListener;
							editText.getText();
							
						}
					}
				})
				.setNegativeButton(Localizer.getResourceClient().getString("general.cancel"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						if (annotationDialogListener != null) {
							
							AnnotationDialogListener listener = annotationDialogListener;
							
						}
					}
				});
	}
	

	@Override
	public void onDestroyView() {
	    // For a retained fragment, clearing the dismiss message stops the old dialog's dismissal
	    // during a configuration change from being reported, so the fragment is not removed with
	    // the old view.
	    if (getDialog() != null && getRetainInstance())
	        getDialog().setDismissMessage(null);
	    super.onDestroyView();
	}

}
