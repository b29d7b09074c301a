package common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root of an event row in the event list.
 */
public class EventRowLayout extends RelativeLayout {
    public EventRowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
