/*
 * ImageButton that records in currentVisibility the visibility last set through it. setVisibility
 * always records the new value. internalSetVisibility can change what is shown while keeping the
 * recorded value.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class VisibilityImageButton extends ImageButton {
    public int currentVisibility;

    public VisibilityImageButton(Context context) {
        this(context, null);
    }

    public VisibilityImageButton(Context context, AttributeSet attributes) {
        this(context, attributes, 0);
    }

    public VisibilityImageButton(Context context, AttributeSet attributes, int defStyle) {
        super(context, attributes, defStyle);
        currentVisibility = getVisibility();
    }

    /**
     * Calls super.setVisibility directly to skip the override. With update false, the view's real
     * visibility changes but currentVisibility keeps the earlier value until a later call records
     * one.
     */
    public final void internalSetVisibility(int visibility, boolean update) {
        super.setVisibility(visibility);
        if (update) {
            currentVisibility = visibility;
        }
    }

    /**
     * Every external call to setVisibility passes through here, so currentVisibility follows it.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        currentVisibility = visibility;
    }
}
