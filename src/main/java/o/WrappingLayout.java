package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of an attachment row (icon, title, description).
 */
public class WrappingLayout extends LinearLayout {
    public WrappingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
