package views;

import android.content.Context;
import android.util.AttributeSet;
import core.BlockScroller;

/**
 * Scrolling root of the blocks nav screen.
 */
public class ScrollRootView extends BlockScroller {
    public ScrollRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
