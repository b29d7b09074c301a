package common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Empty view that keeps a margin free in the conversation layout.
 */
public class MarginSpacer extends View {
    public MarginSpacer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
