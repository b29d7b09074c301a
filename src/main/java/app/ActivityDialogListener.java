package app;

import android.content.DialogInterface;

import com.prirero.android.PrireRoActivity;

/**
 * Forwards dialog clicks for the given activity to the handler.
 */
public final class ActivityDialogListener implements DialogInterface.OnClickListener {

    private PrireRoActivity activity;

    public ActivityDialogListener(PrireRoActivity activity) {
        this.activity = activity;
    }

    /**
     * @param dialogInterface an unused dialog interface
     * @param i unused
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        CallbackHandler.onDialogClick(this.activity);
    }
}
