package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holder of one participant's video in a video call row.
 */
public class VideoContainerView extends FrameLayout {
    public VideoContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
