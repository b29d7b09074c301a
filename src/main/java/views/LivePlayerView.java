package views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holder of the live stream player on the virtual session screens.
 */
public class LivePlayerView extends FrameLayout {
    public LivePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
