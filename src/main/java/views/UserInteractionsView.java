package views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holder of the reactions and controls of the video call screen.
 */
public class UserInteractionsView extends FrameLayout {
    public UserInteractionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
