/*
 * Shows a non-cancelable dialog with one address field, prefilled from the URL that newInstance
 * stores in the arguments bundle under LAST_USED_CUSTOM_DS_URL. The listener is kept in a field,
 * and its interface declares no methods; OK and Cancel both just close the dialog.
 */
package com.prirero.android.ui.elements;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.prirero.android.R;

import androidx.appcompat.app.AlertDialog;

public class DsOverrideDialog extends DialogFragment {
    private static final String LAST_USED_CUSTOM_DS_URL = "last_used_custom_ds_url";

    public interface DsOverrideListener {
    }

    private DsOverrideListener mListener;

    public DsOverrideDialog() {
    }

    public static DsOverrideDialog newInstance(String lastUsedDsUrl, DsOverrideListener listener) {
        DsOverrideDialog fragment = new DsOverrideDialog();
        fragment.setDsOverrideDialog(listener);
        Bundle args = new Bundle();
        args.putString(LAST_USED_CUSTOM_DS_URL, lastUsedDsUrl);
        fragment.setArguments(args);
        return fragment;
    }

    private EditText mAddress;

    private void setDsOverrideDialog(DsOverrideListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Requires the arguments from newInstance; they live in the Bundle, so unlike the listener
        // field they are kept when the system recreates the fragment.
        final String lastUsedDsUrl = getArguments().getString(LAST_USED_CUSTOM_DS_URL);
        LayoutInflater inflater = getActivity().getLayoutInflater();

        setCancelable(false);

        // Inflated with a null root, so the EditText itself is the dialog's whole custom view, and
        // a null URL leaves it empty.
        mAddress = (EditText) inflater.inflate(R.layout.override_ds_layout, null);
        mAddress.setText(lastUsedDsUrl);

        builder.setView(mAddress)
                .setTitle("DS Override")
                // The entered address is read but not passed on to the listener.
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        mAddress.getText()
                )
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                });

        return builder.create();
    }
}
