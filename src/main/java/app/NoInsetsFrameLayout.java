/*
 * A FrameLayout whose fitSystemWindows override runs the standard inset handling yet returns
 * false, so the insets are not treated as consumed and the view hierarchy can keep passing them to
 * other views. The three constructors only forward to FrameLayout's.
 */
package app;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NoInsetsFrameLayout extends FrameLayout {
    public NoInsetsFrameLayout(Context context) {
        super(context);
    }

    // Applies the insets but never reports them as consumed.
    @Override
    protected boolean fitSystemWindows(Rect rect) {
        super.fitSystemWindows(rect);
        return false;
    }

    public NoInsetsFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public NoInsetsFrameLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
