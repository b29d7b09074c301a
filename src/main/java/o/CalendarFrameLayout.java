package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holder of the agenda's calendar strip.
 */
public class CalendarFrameLayout extends FrameLayout {
    public CalendarFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
