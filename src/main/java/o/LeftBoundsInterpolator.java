/*
 * Changes the base bounds interpolation so that the two edges follow different easing curves. The
 * indicator therefore stretches and then shrinks as it slides, while still starting at view's
 * bounds and ending at view2's.
 */
package o;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

final class LeftBoundsInterpolator extends BoundsInterpolator {
    LeftBoundsInterpolator() {
    }

    // Moves the leading edge along a sine curve and the trailing edge along a cosine curve.
    @Override
    final void apply(IndicatorLayout layout, View view, View view2, float f, Drawable drawable) {
        float f2;
        float f3;
        RectF computeBounds = computeBounds(layout, view);
        RectF computeBounds2 = computeBounds(layout, view2);
        // Comparing the left edges picks the leading edge. At f = 0.5, sin(π/4) ≈ 0.707 and 1 −
        // cos(π/4) ≈ 0.293, so the leading edge has covered about 71% of its distance and the
        // trailing edge about 29%. Both curves are 0 at f = 0 and 1 at f = 1.
        boolean movingRight = computeBounds.left < computeBounds2.left;
        if (movingRight) {
            f3 = (float) (1.0d - Math.cos(((3.141592653589793d * ((double) f)) / 2.0d)));
            f2 = (float) Math.sin(((3.141592653589793d * ((double) f)) / 2.0d));
        } else {
            f3 = (float) Math.sin(((3.141592653589793d * ((double) f)) / 2.0d));
            f2 = (float) (1.0d - Math.cos(((3.141592653589793d * ((double) f)) / 2.0d)));
        }
        drawable.setBounds((int) computeBounds.left + Math.round(((float) ((int) computeBounds2.left - ((int) computeBounds.left))) * f3), drawable.getBounds().top, ((int) computeBounds.right) + Math.round(f2 * ((float) ((int) computeBounds2.right - ((int) computeBounds.right)))), drawable.getBounds().bottom);
    }
}
