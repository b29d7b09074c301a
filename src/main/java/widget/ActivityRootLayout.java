package widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Root of the main activity's layout.
 */
public class ActivityRootLayout extends o.TouchInterceptLayout {
    public ActivityRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
