/*
 * Computes where a drawable indicator sits horizontally while it slides from one view to another.
 * computeBounds gives each view's rectangle, and apply moves the left and right edges linearly by
 * the fraction f. The drawable keeps its current top and bottom, so only its horizontal extent
 * changes.
 */
package o;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

class BoundsInterpolator {
    // For item views (unless the layout is full width) the bounds are the content area,
    // at least 24dp wide, centred in the view.
    static RectF computeBounds(IndicatorLayout layout, View view) {
        // A null view gives an empty rectangle at the origin, so the indicator moves toward or
        // away from x = 0.
        if (view == null) {
            return new RectF();
        } else if (layout.fullWidth || !(view instanceof IndicatorLayout.ItemView)) {
            return new RectF((float) view.getLeft(), (float) view.getTop(), (float) view.getRight(), (float) view.getBottom());
        } else {
            IndicatorLayout.ItemView itemView = (IndicatorLayout.ItemView) view;
            int contentWidth = itemView.getContentWidth();
            int contentHeight = itemView.getContentHeight();
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this converts 24dp to pixels; at a density
            // of 2.0 that is 48.
            int applyDimension = (int) TypedValue.applyDimension(1, 24.0f, itemView.getContext().getResources().getDisplayMetrics());
            if (contentWidth >= applyDimension) {
                applyDimension = contentWidth;
            }
            // These actually hold the view's centre x and y. For example, left 100 and right 300
            // give a centre of 200, and a width of 48px then gives 176 to 224. Integer division
            // drops half a pixel on odd sizes.
            int right = (itemView.getRight() + itemView.getLeft()) / 2;
            int bottom = (itemView.getBottom() + itemView.getTop()) / 2;
            int i = applyDimension / 2;
            int i2 = contentHeight / 2;
            return new RectF((float) (right - i), (float) (bottom - i2), (float) (i + right), (float) (bottom + i2));
        }
    }

    void apply(IndicatorLayout layout, View view, View view2, float f, Drawable drawable) {
        RectF computeBounds = computeBounds(layout, view);
        RectF computeBounds2 = computeBounds(layout, view2);
        // Each edge moves from the first rectangle toward the second in proportion to f, so f = 0
        // gives view's edges and f = 1 gives view2's. For example, left moving from 10 to 110 at f
        // = 0.25 gives 10 + 25 = 35.
        drawable.setBounds((int) computeBounds.left + Math.round(((float) ((int) computeBounds2.left - ((int) computeBounds.left))) * f), drawable.getBounds().top, ((int) computeBounds.right) + Math.round(f * ((float) ((int) computeBounds2.right - ((int) computeBounds.right)))), drawable.getBounds().bottom);
    }
}
