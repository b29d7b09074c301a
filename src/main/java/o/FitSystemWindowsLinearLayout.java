/*
 * LinearLayout that hands each system-window insets rect to an optional listener, then applies the
 * normal LinearLayout handling and returns that result.
 */
package o;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FitSystemWindowsLinearLayout extends LinearLayout implements FitSystemWindowsView {

    private FitSystemWindowsView.OnFitSystemWindowsListener fitSystemWindowsListener;

    public FitSystemWindowsLinearLayout(Context context) {
        super(context);
    }

    public FitSystemWindowsLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void setOnFitSystemWindowsListener(FitSystemWindowsView.OnFitSystemWindowsListener listener) {
        fitSystemWindowsListener = listener;
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // With no listener set, or after null was set, only the default handling runs.
        if (fitSystemWindowsListener != null) {
            // The listener receives the same Rect that is then passed to super, so any change it
            // makes reaches the default handling.
            fitSystemWindowsListener.onFitSystemWindows(insets);
        }
        return super.fitSystemWindows(insets);
    }
}
