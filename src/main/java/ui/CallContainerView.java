package ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of a selected participant row (icon, text).
 */
public class CallContainerView extends LinearLayout {
    public CallContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
