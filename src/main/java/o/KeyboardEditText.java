/*
 * Hooks focus changes of the edit text so that each focus gain and each focus loss makes a ce.a
 * call. The int returned on gain is kept in one field between the two calls.
 */
package o;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.pspdfkit.internal.ce;

/**
 * Switches the mode through {@code ce.a} while focused and restores the saved one when focus is lost.
 */
public class KeyboardEditText extends BaseEditText {

    public KeyboardEditText(final Context context) {
        super(context);
    }

    public KeyboardEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardEditText(final Context context,
                            final AttributeSet attrs,
                            final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Used as-is if focus is lost before any gain, so the first restore passes 48.
     */
    private int savedPadding = 48;

    @Override
    protected void onFocusChanged(final boolean focused, final int direction, final Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            // A second gain without a loss in between overwrites the stored value with whatever
            // ce.a returns then.
            this.savedPadding = ce.a(this.getContext(), 16);
        } else {
            ce.a(this.getContext(), this.savedPadding);
            ce.c(this);
        }
    }
}
