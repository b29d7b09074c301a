/*
 * Shows a preference dialog for changing a lock code, with old, new and confirm fields, and hands
 * the three entered values to the owning EditLockCodePreference's presenter when the dialog is
 * dismissed after an OK press. onBindDialogView reads two flags from the fragment arguments and
 * finds the views. It then applies translated hints, the keyboard type and the app-lock alert, in
 * that order. onClick records the pressed button and onDismiss acts on it, keeping the dismissed
 * AlertDialog so that showError can mark a field and show the dialog again; clearErrors resets all
 * three fields.
 */
package com.prirero.android.lock.event.edit;

import android.content.DialogInterface;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.preference.DialogPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceDialogFragmentCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.android.lock.data.LockFieldType;
import com.prirero.holcim19.R;

import androidx.appcompat.app.AlertDialog;
import com.google.android.material.textfield.TextInputEditText;
import common.ViewUtils.Localizer;

public class EditLockCodeDialog
    extends PreferenceDialogFragmentCompat
    implements DialogPreference.TargetFragment
{
    /**
     * Translation keys passed to Localizer; the text on screen comes from the translation, not
     * from these strings.
     */
    private static final String PASSWORD_NEW_HINT_TEXT     = "event_lock.label.new_password";
    private static final String PASSWORD_CONFIRM_HINT_TEXT = "event_lock.label.confirm_new_password";
    private static final String PASSWORD_OLD_HINT_TEXT     = "event_lock.label.old_password";
    private static final String SUBTITLE_TEXT              = "event_lock.label.subtitle";

    /**
     * Argument names the preference uses when it fills this fragment's Bundle.
     */
    public static final String KEY_ARG              = "key";
    public static final String SHOW_DIGIT_KEYBOARD_ARG = "showDigitKeyboard";
    public static final String SHOW_APP_LOCK_ALERT_ARG = "showAppLockAlert";

    /**
     * Fixed text, not run through Localizer, that replaces the subtitle when the app-lock alert is
     * on.
     */
    private static final String APP_LOCK_ENABLED_ERROR_MSG = "App lock is set, event lock is disabled";

    private TextInputLayout oldPasswordTextInputLayout;
    private TextInputLayout newPasswordTextInputLayout;
    private TextInputLayout newPasswordConfirmTextInputLayout;
    private TextInputEditText oldPasswordTextInputEditText;
    private TextInputEditText newPasswordTextInputEditText;
    private TextInputEditText newPasswordConfirmTextInputEditText;
    private TextView        editLockSubtitleTextView;

    /**
     * Button id from the last onClick. It is reset to 0, which matches no DialogInterface button,
     * once a submission is sent, so a later dismissal does not submit again.
     */
    private int whichButtonClicked;
    private boolean showDigitKeyboard;
    private boolean showAppLockAlert;

    /**
     * Set on each dismissal so that showError can show the same dialog again; null until the first
     * dismissal.
     */
    private AlertDialog alertDialog;

    @Override
    public void onBindDialogView( final View view ) {
        super.onBindDialogView( view );

        // getArguments() must be non-null here; EditLockCodePreference sets the Bundle when it
        // creates this fragment.
        showDigitKeyboard = getArguments().getBoolean( SHOW_DIGIT_KEYBOARD_ARG );
        showAppLockAlert = getArguments().getBoolean( SHOW_APP_LOCK_ALERT_ARG );

        oldPasswordTextInputLayout         = view.findViewById( R.id.oldPasswordTextInputLayout );
        newPasswordTextInputLayout         = view.findViewById( R.id.newPasswordTextInputLayout );
        newPasswordConfirmTextInputLayout  = view.findViewById( R.id.newPasswordConfirmTextInputLayout );

        oldPasswordTextInputEditText        = view.findViewById( R.id.oldPasswordTextInputEditText );
        newPasswordTextInputEditText        = view.findViewById( R.id.newPasswordTextInputEditText );
        newPasswordConfirmTextInputEditText = view.findViewById( R.id.newPasswordConfirmTextInputEditText );

        editLockSubtitleTextView = view.findViewById( R.id.event_lock_subtitle );

        // Order matters: setI18NTranslations writes the normal subtitle and showAppLockAlert may
        // then overwrite it, so swapping the two calls would lose the alert text.
        setI18NTranslations();
        useDigitKeyboard();
        showAppLockAlert();
    }

    /**
     * The old-password field is a masked text field in both cases; only the new and confirm fields
     * switch to a number keyboard. The transformation method is set on every field because
     * TYPE_CLASS_NUMBER alone does not mask the digits.
     */
    private void useDigitKeyboard() {
        if ( showDigitKeyboard ) {
            oldPasswordTextInputEditText.setInputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD );
            oldPasswordTextInputEditText.setTransformationMethod( PasswordTransformationMethod.getInstance() );

            newPasswordTextInputEditText.setInputType( InputType.TYPE_CLASS_NUMBER );
            newPasswordTextInputEditText.setTransformationMethod( PasswordTransformationMethod.getInstance() );

            newPasswordConfirmTextInputEditText.setInputType( InputType.TYPE_CLASS_NUMBER );
            newPasswordConfirmTextInputEditText.setTransformationMethod( PasswordTransformationMethod.getInstance() );
        }
        else {
            oldPasswordTextInputEditText.setInputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD );
            oldPasswordTextInputEditText.setTransformationMethod( PasswordTransformationMethod.getInstance() );

            newPasswordTextInputEditText.setInputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD );
            newPasswordTextInputEditText.setTransformationMethod( PasswordTransformationMethod.getInstance() );

            newPasswordConfirmTextInputEditText.setInputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD );
            newPasswordConfirmTextInputEditText.setTransformationMethod( PasswordTransformationMethod.getInstance() );
        }
    }

    /**
     * With the alert on, all three input layouts are hidden and the subtitle shows the fixed
     * message, so there is nothing to submit; onDismiss checks the same flag.
     */
    private void showAppLockAlert() {
        if ( showAppLockAlert ) {
            oldPasswordTextInputLayout.setVisibility( View.GONE );
            newPasswordTextInputLayout.setVisibility( View.GONE );
            newPasswordConfirmTextInputLayout.setVisibility( View.GONE );
            editLockSubtitleTextView.setText( APP_LOCK_ENABLED_ERROR_MSG );
        }
    }

    private void setI18NTranslations() {
        Localizer translationsClient = Localizer.getTranslations();

        oldPasswordTextInputLayout.setHint( translationsClient.translate( PASSWORD_OLD_HINT_TEXT ) );
        newPasswordTextInputLayout.setHint( translationsClient.translate( PASSWORD_NEW_HINT_TEXT ) );
        newPasswordConfirmTextInputLayout.setHint( translationsClient.translate( PASSWORD_CONFIRM_HINT_TEXT ) );

        editLockSubtitleTextView.setText( translationsClient.translate( SUBTITLE_TEXT ) );
    }

    @Override
    public void onClick( final DialogInterface dialog, final int which ) {
        super.onClick( dialog, which );

        // Only stored here; the work happens in onDismiss, which runs after the button closes the
        // dialog.
        whichButtonClicked = which;
    }

    @Override
    public void onDialogClosed( final boolean positiveResult ) {
        // not used (but need to implement the method anyway)
    }

    @Override
    public void onDismiss( DialogInterface dialog ) {
        // Kept for showError, which runs after this dismissal once the presenter has checked the
        // input.
        alertDialog = ( AlertDialog ) dialog;

        if ( ! showAppLockAlert ) {
            // Only a fresh OK press submits; Cancel or any other dismissal ends with no call to
            // the presenter.
            if ( whichButtonClicked == DialogInterface.BUTTON_POSITIVE ) {
                whichButtonClicked = 0;
                final String oldPassword     = oldPasswordTextInputEditText.getText().toString();
                final String newPassword     = newPasswordTextInputEditText.getText().toString();
                final String confirmPassword = newPasswordConfirmTextInputEditText.getText().toString();

                // getPreference() must resolve to an EditLockCodePreference, whose package-private
                // presenter field is read directly.
                final EditLockCodePreference preference = ( EditLockCodePreference ) getPreference();

                preference.presenter.onSubmit( oldPassword, newPassword, confirmPassword );
            }
        }

        super.onDismiss( dialog );
    }

    @Override
    public Preference findPreference( final CharSequence key ) {
        return getPreference();
    }


    /**
     * Marks one field with the message, then shows the stored dialog again, because validation
     * runs after onDismiss has already closed it. A type not in the switch marks no field but
     * still re-shows the dialog. Before the first dismissal alertDialog is null and nothing is
     * shown.
     */
    public void showError( final LockFieldType type, final String message ) {
        switch ( type ) {
            case OLD_PASSWORD:
                oldPasswordTextInputLayout.setErrorEnabled( true );
                oldPasswordTextInputLayout.setError( message );

                break;

            case PASSWORD:
                newPasswordTextInputLayout.setErrorEnabled( true );
                newPasswordTextInputLayout.setError( message );

                break;

            case CONFIRM_PASSWORD:
                newPasswordConfirmTextInputLayout.setErrorEnabled( true );
                newPasswordConfirmTextInputLayout.setError( message );

                break;
        }

        if ( alertDialog != null ) {
            alertDialog.show();
        }
    }

    /**
     * Turns the error state off and empties the text on all three layouts, so errors from an
     * earlier submission do not stay on screen.
     */
    public void clearErrors() {
        oldPasswordTextInputLayout.setErrorEnabled( false );
        oldPasswordTextInputLayout.setError( "" );

        newPasswordTextInputLayout.setErrorEnabled( false );
        newPasswordTextInputLayout.setError( "" );

        newPasswordConfirmTextInputLayout.setErrorEnabled( false );
        newPasswordConfirmTextInputLayout.setError( "" );
    }
}
