/*
 * Shows a non-cancelable alert dialog with one password field, and calls the listener's
 * onPasswordMatched only when OK is pressed with text equal to an entry of a fixed list. A wrong
 * password or Cancel just closes the dialog. The fragment must be made with newInstance, which is
 * the only place the listener is set.
 */
package com.prirero.android.ui.elements;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.prirero.android.R;

import java.util.Arrays;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import common.ViewUtils.Localizer;

/**
 * This dialog fragment will ask user to provide password before accessing diagnostic features.
 */
public class DiagnosticSignInDialogFragment extends DialogFragment {

    public interface OnPasswordMatchedListener {
        void onPasswordMatched(Context context);
    }

    /**
     * Held only in this field and not in the arguments bundle, so a fragment rebuilt by the system
     * through the empty constructor has a null listener, and a match then does nothing.
     */
    private OnPasswordMatchedListener mListener;
    private String mEnteredPassword;

    private List<String> passwords = Arrays.asList(
            "<DIAGNOSTIC_PASSWORD_1>",
            "<DIAGNOSTIC_PASSWORD_2>",
            "<DIAGNOSTIC_PASSWORD_3>"
    );

    public DiagnosticSignInDialogFragment() {
    }

    public static DiagnosticSignInDialogFragment newInstance(OnPasswordMatchedListener listener) {
        DiagnosticSignInDialogFragment fragment = new DiagnosticSignInDialogFragment();
        fragment.setMatchedPasswordListener(listener);
        return fragment;
    }

    private void setMatchedPasswordListener(OnPasswordMatchedListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        Localizer translations = Localizer.getTranslations();

        // The back key and touches outside cannot dismiss it, so the dialog closes only through OK
        // or Cancel.
        setCancelable(false);

        final EditText input = (EditText) inflater.inflate(R.layout.diagnostic_password_box, null);

        builder.setView(input)
                .setTitle(translations.translate("diagnostic.validation.alert.title"))
                .setMessage(translations.translate("diagnostic.validation.alert.text"))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    mEnteredPassword = input.getText().toString();
                    // List.contains uses String.equals, so the match is exact and case-sensitive,
                    // and getContext() is passed as the context argument.
                    if (passwords.contains(mEnteredPassword) && mListener != null) {
                        mListener.onPasswordMatched(getContext());
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    // Do nothing.
                });

        return builder.create();
    }
}
