/*
 * Reads the popupWindow style attributes once at construction to set the background and, when the
 * style gives one, the overlap-anchor flag. From Lollipop on, the flag goes to PopupWindowHelper.
 * Below Lollipop it is kept in a field, and each showAsDropDown and update call lifts the y offset
 * by the anchor's height. For an anchor 48 px tall and a yoff of 0, the popup is placed at -48,
 * over the anchor instead of below it.
 */
package o;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

/**
 * {@link PopupWindow} that applies the popup style attributes (overlap anchor and background)
 * and emulates the overlapAnchor behaviour for API versions below Lollipop.
 */
class StyledPopupWindow extends PopupWindow {

    private static final boolean IS_PRE_LOLLIPOP = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    /**
     * Stays false on Lollipop and later, since setOverlapAnchor stores it only below Lollipop, so
     * the offset shift never happens there.
     */
    private boolean overlapAnchor = false;

    public StyledPopupWindow(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStyle(context, attrs, defStyleAttr, 0);
    }

    public StyledPopupWindow(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initStyle(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initStyle(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        StyleResources.StyledAttributes a =
                new StyleResources.StyledAttributes(context, context.obtainStyledAttributes(attrs, StyleResources.Styleable.popupWindow, defStyleAttr, defStyleRes));
        // Set only when the style defines the attribute; otherwise the default is left in place.
        if (a.typedArray.hasValue(StyleResources.Styleable.popupWindowOverlapAnchor)) {
            setOverlapAnchor(a.typedArray.getBoolean(StyleResources.Styleable.popupWindowOverlapAnchor, false));
        }
        setBackgroundDrawable(a.getDrawable(StyleResources.Styleable.popupWindowBackground));
        // Recycled after the last read; the array must not be read after this.
        a.typedArray.recycle();
    }

    @Override
    public void showAsDropDown(final View anchor, final int xoff, final int yoff) {
        super.showAsDropDown(anchor, xoff, IS_PRE_LOLLIPOP && overlapAnchor ? yoff - anchor.getHeight() : yoff);
    }

    @Override
    public void showAsDropDown(final View anchor, final int xoff, final int yoff, final int gravity) {
        // Applies the same shift as the three-argument overload and passes gravity through
        // unchanged.
        super.showAsDropDown(anchor, xoff, IS_PRE_LOLLIPOP && overlapAnchor ? yoff - anchor.getHeight() : yoff, gravity);
    }

    @Override
    public void update(final View anchor, final int x, final int y, final int width, final int height) {
        super.update(anchor, x, IS_PRE_LOLLIPOP && overlapAnchor ? y - anchor.getHeight() : y, width, height);
    }

    private void setOverlapAnchor(boolean overlapAnchor) {
        if (IS_PRE_LOLLIPOP) {
            this.overlapAnchor = overlapAnchor;
        } else {
            PopupWindowHelper.setOverlapAnchor(this, overlapAnchor);
        }
    }
}
