/*
 * Click listener that, on each click, hands its ErrorHandler and the flag name it was built with
 * to ErrorHandler.logFeatureFlag.
 */
package o;

import android.view.View;

public final class FeatureFlagClickListener implements View.OnClickListener {
    private ErrorHandler handler;
    private String flagName;

    public FeatureFlagClickListener(ErrorHandler param, String flag) {
        handler = param;
        flagName = flag;
    }

    @Override
    public final void onClick(View view) {
        ErrorHandler.logFeatureFlag(handler, flagName);
    }
}
