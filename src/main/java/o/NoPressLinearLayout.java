package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * {@link LinearLayout} that does not pass its pressed state on to its children.
 */
public class NoPressLinearLayout extends LinearLayout {

    public NoPressLinearLayout(Context context) {
        this(context, null);
    }

    public NoPressLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Left empty on purpose: calling super would forward the pressed state to every child view.
     */
    @Override
    protected void dispatchSetPressed(boolean pressed) {
        // Prevent pressed state from propagating to children
    }
}
