package views;

import android.content.Context;
import android.util.AttributeSet;
import androidx.core.widget.NestedScrollView;

/**
 * Scrolling root of the blocks nav screen.
 */
public class ScrollRootView extends NestedScrollView {
    public ScrollRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
