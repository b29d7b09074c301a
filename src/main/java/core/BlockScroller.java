package core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scrolling root of a blocks screen; reset() brings it back to the top when the blocks are
 * rebuilt.
 */
public class BlockScroller extends ScrollView {
    public BlockScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reset() {
        scrollTo(0, 0);
    }
}
