package common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root of the elevated hint edit-text block layout.
 */
public class ElevatedHintLayout extends FrameLayout {
    public ElevatedHintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
