/*
 * Shows a blocking progress dialog with a spinning indicator and a message, then swaps it for a
 * cancelable alert with one positive button. Both methods store their dialog in the shared field,
 * which is how showAlert finds the progress dialog and dismisses it, so showProgress must run
 * first for that handoff.
 */
package o;

import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pspdfkit.internal.ye;

public final class NoOpUploadScheduler {
    /**
     * Last dialog shown by either method; null until one has been shown.
     */
    public AppAlertDialog dialog;

    static void dismissDialog(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }

    public final void showProgress(Context context, int message) {
        View dialogView = (ViewGroup)LayoutInflater.from(context)
            .inflate(
                2131624259,
                new LinearLayout(context),
                false
            );

        // Both views belong to the inflated layout, so they are looked up on dialogView.
        ImageView imageView = dialogView.findViewById(com.prirero.holcim19.R.id.pspdf__alert_dialog_img);
        TextView textView = dialogView.findViewById(com.prirero.holcim19.R.id.pspdf__alert_dialog_label);

        textView.setText(message);

        UploadScheduler upload = new UploadScheduler(context, imageView);
        UploadScheduler.State state = upload.state;

        state.backgroundColor = -1;
        upload.setAlpha(255);

        TypedValue typedValue = new TypedValue();
        context.getTheme()
            .resolveAttribute(com.datadog.android.R.attr.colorPrimary, typedValue, true);
        // A single colour taken from the theme's colorPrimary, picked by colorIndex 0, tints the
        // indicator.
        state.colors = new int[] {typedValue.data};
        state.colorIndex = 0;
        upload.state.colorIndex = 0;

        imageView.setImageDrawable(upload);
        upload.start();

        // Not cancelable, so the user cannot close it; only showAlert's dismiss removes it.
        AppAlertDialog dialog = new AppAlertDialog.Builder(context)
            .setView(dialogView)
            .setCancelable(false)
            .create();

        dialog.show();
        this.dialog = dialog;
    }

    public final void showAlert(Context context, int message) {
        // Null if showProgress never ran; isShowing skips a dialog already gone.
        if(this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }

        AppAlertDialog dialog = new AppAlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(
                ye.a(context, 2132017659, null),
                new UploadRunnable()
            ).setCancelable(true)
            .create();

        dialog.show();
        this.dialog = dialog;
    }
}
