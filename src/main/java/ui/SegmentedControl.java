package ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Segmented control of a toolbar.
 */
public class SegmentedControl extends LinearLayout {
    public SegmentedControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
