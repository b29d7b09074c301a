package o;

import android.content.DialogInterface;
import android.widget.AdapterView;

/**
 * The clicks of a dialog that lists feature flags: ErrorClickListener dismisses it,
 * FeatureFlagClickListener logs a flag, and ItemClickListener logs the flag of the picked row.
 */
public final class ErrorHandler {
    private final DialogInterface dialog;

    public ErrorHandler(DialogInterface dialog) {
        this.dialog = dialog;
    }

    public static void dismiss(ErrorHandler handler) {
        handler.dialog.dismiss();
    }

    public static void logFeatureFlag(ErrorHandler handler, String flag) {
        LogFacade.info("FeatureFlag", flag);
    }

    public static void handleItemClick(ErrorHandler handler, AdapterView<?> parent, int position) {
        logFeatureFlag(handler, String.valueOf(parent.getItemAtPosition(position)));
    }
}
