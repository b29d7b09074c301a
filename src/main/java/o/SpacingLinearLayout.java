/*
 * Horizontal LinearLayout that, when equalizeSpacers is set, gives every FlexSpacer child an equal
 * share of the width left over by the other tracked children, their margins, the padding and a
 * fixed 10dp. Only children added through addView(View) are tracked in childViews and take part.
 * The share is computed after super.onMeasure, from the width it measured, and the children are
 * then remeasured. FixedSpacer is simply a view with a minimum width and counts as an ordinary
 * child.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SpacingLinearLayout extends LinearLayout {
    public boolean equalizeSpacers = false;
    private int spacerWidth = 0;
    /**
     * Only children passed to addView(View) are recorded here; the other addView overloads bypass
     * this list, so such children are ignored when spacing is computed.
     */
    public final List<View> childViews = new ArrayList<>();

    public SpacingLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
    }
    @Override
    public void addView(View child) {
        childViews.add(child);
        super.addView(child);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (!equalizeSpacers) {
            return;
        }

        // Share the width left by the other children evenly among the flexible spacers
        int width = 0;
        if (childViews!= null && !childViews.isEmpty() && equalizeSpacers) {
            width = getMeasuredWidth();
            int paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();
            // The 10dp reserve is subtracted from the available width before any spacer gets a
            // share.
            int otherWidth = (int) LogUtilsKt.dpToPx(10.0f);

            int totalSpacers = 0;
            for (View child : childViews) {
                if (child instanceof FlexSpacer) {
                    totalSpacers++;
                } else {
                    otherWidth += child.getMeasuredWidth();
                    LayoutParams params = (LayoutParams) child.getLayoutParams();
                    if (params != null) {
                        otherWidth += params.leftMargin + params.rightMargin;
                    }
                }
            }

            if (totalSpacers != 0) {
                // With a measured width of 400, padding of 10 and 10, other width of 230 (the
                // reserve plus two children with their margins) and two spacers, each spacer gets
                // (400 - 20 - 230) / 2 = 75. A negative share is clamped to 0.
                width = (width - (paddingLeft + paddingRight) - otherWidth) / totalSpacers;
                if (width < 0) {
                    width = 0;
                }
            } else {
                width = 0;
            }
        } else {
            width = 0;
        }

        spacerWidth = width;

        // Zero means there are no spacers or no room left; the spacers then keep whatever
        // super.onMeasure gave them.
        if (spacerWidth == 0) {
            return;
        }

        for (View child : childViews) {
            if (child instanceof FlexSpacer) {
                if (child.getParent() == null) {
                    // A tracked spacer with no parent is inserted at the front through
                    // super.addView, so it is not recorded in childViews a second time.
                    super.addView(child, 0);
                }
                LayoutParams params = (LayoutParams) child.getLayoutParams();
                // The share is set both as the layout width and as the minimum width.
                params.width = spacerWidth;
                child.setMinimumWidth(spacerWidth);
            } else {
                LayoutParams params = (LayoutParams) child.getLayoutParams();
                if (params != null) {
                    // Non-spacer children are reset to WRAP_CONTENT so that widths set on an
                    // earlier pass do not linger.
                    params.width = LayoutParams.WRAP_CONTENT;
                }
            }
            // A MeasureSpec of 0 is UNSPECIFIED with size 0. This layout's own measured size is
            // not recomputed after the children are remeasured.
            child.measure(0, 0);
        }
    }

    /**
     * Marker type: onMeasure recognizes spacers only by this class.
     */
    public static final class FlexSpacer extends View {
        public FlexSpacer(Context context) {
            super(context);
        }
    }

    /**
     * Not a flexible spacer: its measured width and margins count toward the other width and
     * shrink the flexible spacers' share.
     */
    public static final class FixedSpacer extends View {
        public FixedSpacer(Context context, int width) {
            super(context);
            setMinimumWidth(width);
        }
    }
}
