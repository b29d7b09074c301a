/*
 * Extends the new-annotation dialog and reuses its title and scrolling edit field from the parent
 * builder. It then sets its own localized cancel, delete and OK buttons on the returned builder.
 */
package com.prirero.android.dialogs;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import common.AnnotationEditText;
import common.ViewUtils.Localizer;

public class EditAnnotationDialog extends NewAnnotationDialog {

	public interface EditAnnotationListener {
	}
	
	/**
	 * Set through setEditAnnotationListener and read only when OK is clicked; null means no
	 * listener is registered.
	 */
	private EditAnnotationListener editAnnotationDialogListener;
	
	public void setEditAnnotationListener(EditAnnotationListener annotationDialogListener) {
		this.editAnnotationDialogListener = annotationDialogListener;
	}
			
	/**
	 * Calling setNegativeButton and setPositiveButton again on the parent's builder replaces the
	 * parent's buttons, and the neutral delete button is added as a third. Every button closes the
	 * dialog through AlertDialog's default dismissal after its handler runs.
	 */
	@Override
	protected AlertDialog.Builder getDialogBuilder(final AnnotationEditText editText) {
        Localizer trHelper = Localizer.getResourceClient();
		return super.getDialogBuilder(editText)
				.setNegativeButton(trHelper.getString("general.cancel"), new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int whichButton) {}
		         })
		        .setNeutralButton(trHelper.getString("general.delete"), new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int whichButton) {}
		         })
		         .setPositiveButton(trHelper.getString("general.ok"), new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int whichButton) {
		            	if (editAnnotationDialogListener != null) {
		            		editText.getText();
		            	}
		            }
		        });
	}
	
}
