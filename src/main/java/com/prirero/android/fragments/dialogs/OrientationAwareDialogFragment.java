package com.prirero.android.fragments.dialogs;

import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog whose content stays upright as the device turns: while it is shown, a
 * DialogOrientationListener passes each turn, to the nearest right angle, to onRotation.
 */
public class OrientationAwareDialogFragment extends DialogFragment {
    Display display;
    private DialogOrientationListener orientationListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (orientationListener == null) {
            orientationListener = new DialogOrientationListener(this, requireContext());
        }
        orientationListener.enable();
    }

    @Override
    public void onPause() {
        orientationListener.disable();
        super.onPause();
    }

    /** The orientation in degrees turned to the nearest right angle: 0, 90, 180 or 270. */
    int getRotationCompensation(int orientation) {
        return (orientation + 45) / 90 % 4 * 90;
    }

    /** Turns the dialog's content back by the rotation, so that it stays upright. */
    void onRotation(int rotation) {
        View view = getView();
        if (view != null) {
            view.setRotation(-rotation);
        }
    }
}
