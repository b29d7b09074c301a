package com.prirero.android.fragments.dialogs;

import android.content.Context;

import android.view.OrientationEventListener;

final class DialogOrientationListener extends OrientationEventListener {
    private OrientationAwareDialogFragment dialogFragment;

    DialogOrientationListener(OrientationAwareDialogFragment fragment, Context context) {
        super(context);
        dialogFragment = fragment;
    }

    /**
     * Adds an offset for the display rotation so compensation follows how the screen is turned.
     * For example, rotation 1 with a sensor angle of 30 passes 120 on.
     */
    @Override
    public final void onOrientationChanged(int orientation) {

        int rotation = dialogFragment.display.getRotation();

        // offset the sensor orientation by the current display rotation
        if ( rotation == 1)
            orientation += 90;
        else if ( rotation == 2)
            orientation += 190;
        else if ( rotation == 3)
            orientation += 270;

        dialogFragment.onRotation(dialogFragment.getRotationCompensation(orientation));
    }
}
