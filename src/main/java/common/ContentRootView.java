package common;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Root of the feed topic and elevated text block layouts.
 */
public class ContentRootView extends ConstraintLayout {
    public ContentRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
