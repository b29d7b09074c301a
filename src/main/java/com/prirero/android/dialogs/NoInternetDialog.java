/*
 * Tells the user that there is no internet connection and offers a cancel button. It adds shortcut
 * buttons to Wi-Fi and mobile network settings only when the device can open those screens.
 * Cancelling, whether by the button or by back press, is forwarded to the registered
 * CancelListener. Both settings screens are launched from the fragment with the same request code.
 */
package com.prirero.android.dialogs;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.DialogFragment;

import com.prirero.holcim19.R;

import androidx.appcompat.app.AlertDialog;
import common.ViewUtils.Localizer;

public class NoInternetDialog extends DialogFragment {

	public interface CancelListener {
		public void onCancelled();
	}
	
	/**
	 * Null means no one is told about a cancel; it is checked before every call.
	 */
	private CancelListener noInternetDialogListener;	
	
	public void setNoInternetDialogListener(CancelListener noInternetDialogListener) {
		this.noInternetDialogListener = noInternetDialogListener;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		Localizer trHelper = Localizer.getResourceClient();

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity())
				.setTitle(trHelper.getString("instantiation.internet_connection_missed"))
				.setMessage(trHelper.getString("instantiation.turn_on_internet_connection"))
				.setNeutralButton(trHelper.getString("general.cancel"), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// cancel() is used rather than dismiss() so that onCancel runs and the
						// listener is notified.
						dialog.cancel();
					}
				})
				.setIcon(R.drawable.alert);
		
		Intent wifiSettingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // resolveActivity returns null when no activity handles the intent; the button is then
        // left out, so a tap can never start an activity that does not exist.
        if (wifiSettingsIntent.resolveActivity(getActivity().getPackageManager()) != null) {

        	alertDialog.setPositiveButton(trHelper.getString("instantiation.turn_on_wifi"), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

					// Started from the fragment so that any result returns to this fragment; the
					// mobile settings button uses the same request code.
					NoInternetDialog.this.startActivityForResult(wifiSettingsIntent, 27083);
				}
			});
        }
        
        Intent mobileSettingsIntent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
        // If the data-roaming settings action does not resolve, an explicit phone settings
        // component is tried instead.
        if (mobileSettingsIntent.resolveActivity(getActivity().getPackageManager()) == null) {
            mobileSettingsIntent.setComponent(new ComponentName("com.android.phone", "com.android.phone.Settings"));
        }
        
        // Checked again after the fallback; if neither target resolves, the dialog has no negative
        // button.
        if (mobileSettingsIntent.resolveActivity(getActivity().getPackageManager()) != null) {

        	alertDialog.setNegativeButton(trHelper.getString("instantiation.turn_on_networking_internet"), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

					NoInternetDialog.this.startActivityForResult(mobileSettingsIntent, 27083);
				}
			});
        }
        
        
		return alertDialog.create();
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
	    // Runs on back press, outside touch or the cancel button, but not on the two settings
	    // buttons, which dismiss without cancelling.
	    super.onCancel(dialog);

		if (noInternetDialogListener != null) {
			
			noInternetDialogListener.onCancelled();
		}
	    
	}
	
	@Override
	public void onDestroyView() {
	    // Clears the dismiss message on a retained instance so a configuration change does not
	    // report the old dialog as dismissed.
	    if (getDialog() != null && getRetainInstance())
	        getDialog().setDismissMessage(null);
	    super.onDestroyView();
	}
}
