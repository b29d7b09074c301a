package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root of the main activity's layout.
 */
public class ActivityRootLayout extends FrameLayout {
    public ActivityRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
