package lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Fast scroller beside a list nav's recycler view.
 */
public class FastScrollerView extends FrameLayout {
    public FastScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
