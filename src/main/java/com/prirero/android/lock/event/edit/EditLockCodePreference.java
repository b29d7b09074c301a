/*
 * Preference row that opens EditLockCodeDialog and acts as the callback target for a
 * LockCodePresenter, passing the presenter's requests on to the dialog. The constructor builds the
 * presenter, the dialog settings and a single dialog fragment with its arguments. The callbacks
 * then dismiss that fragment, show or clear its field errors, post toasts, or set the keyboard and
 * app-lock flags.
 */
package com.prirero.android.lock.event.edit;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.preference.DialogPreference;

import com.prirero.android.lock.data.LockFieldType;
import com.prirero.holcim19.R;

import o.LockCodeContract;
import o.EventLockManager;
import o.EventLockPasswordPresenter;

public class EditLockCodePreference
    extends DialogPreference
    implements LockCodeContract.LockCodeCallbacks
{
    /**
     * Package-private so EditLockCodeDialog can read it and submit the entered codes.
     */
    LockCodeContract.LockCodePresenter presenter;

    public      EditLockCodeDialog dialog;
    private     boolean            showDigitKeyboard;
    private     boolean            showAppLockAlert;

    public EditLockCodePreference( final Context context, final AttributeSet attrs ) {
        super( context, attrs );

        presenter = new EventLockPasswordPresenter( EventLockManager.INSTANCE, this );

        setDialogLayoutResource( R.layout.edit_lock_code_dialog );
        setPositiveButtonText( getContext().getString( android.R.string.ok ) );
        setNegativeButtonText( getContext().getString( android.R.string.cancel ) );

        // No title is shown; the dialog's own subtitle view carries the text.
        setDialogTitle( null );

        dialog = new EditLockCodeDialog();
        final Bundle bundle = new Bundle();
        bundle.putString( EditLockCodeDialog.KEY_ARG, getKey() );
        // The flags are copied into the Bundle here, so the dialog reads the values they hold when
        // this constructor runs.
        bundle.putBoolean( EditLockCodeDialog.SHOW_DIGIT_KEYBOARD_ARG, showDigitKeyboard );
        bundle.putBoolean( EditLockCodeDialog.SHOW_APP_LOCK_ALERT_ARG, showAppLockAlert );
        dialog.setArguments( bundle );
    }

    public final EditLockCodeDialog getEditLockCodeDialog() {
        return dialog;
    }

    /** Shown only for a locked event, under the given title. */
    public final void setLockTitle( final String title ) {
        setTitle( title );
        setVisible( true );
    }

    public final void setLockSubtitle( final String subtitle ) {
        setSummary( subtitle );
    }

    //
    //  Implement LockCodeCallbacks
    //

    @Override
    public final void dismissDialog() {
        dialog.dismiss();
    }

    @Override
    public final void enableDigitKeyboard() {
        showDigitKeyboard = true;
    }

    @Override
    public final void showError( final LockFieldType type, final String errorMsg ) {
        dialog.showError( type, errorMsg );
    }

    @Override
    public final void clearErrors() {
        dialog.clearErrors();
    }

    @Override
    public final void showToast( String message ) {
        // Posted to the main looper so the toast is created on the UI thread even when the
        // presenter calls from another thread.
        new Handler(Looper.getMainLooper()).post( () -> Toast.makeText( getContext(), message, Toast.LENGTH_SHORT ).show() );
    }

    @Override
    public final void enableAppLockAlert() {
        showAppLockAlert = true;
    }
}
