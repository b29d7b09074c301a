/*
 * Linearly interpolates each edge of a rectangle between a start and an end, producing a Rect for
 * a given fraction.
 */
package app;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

/**
 * Interpolates every edge of a {@link Rect} between a start and an end value.
 */
final class ReusableRectEvaluator implements TypeEvaluator {
    private Rect reuseRect;

    @Override
    public final Object evaluate(float f, Object obj, Object obj2) {
        float f2 = f;
        Rect rect = (Rect) obj;
        Rect rect2 = (Rect) obj2;
        Object object = null;
        // Each delta is scaled and cast to int, truncating toward zero: left 0 to 10 at 0.25 gives
        // 0 + (int)2.5 = 2.
        int i = rect.left + ((int) (((float) (rect2.left - rect.left)) * f2));
        int i2 = rect.top + ((int) (((float) (rect2.top - rect.top)) * f2));
        int i3 = rect.right + ((int) (((float) (rect2.right - rect.right)) * f2));
        int i4 = rect.bottom;
        int i5 = i2;
        int i6 = i4 + ((int) (f2 * ((float) (rect2.bottom - rect.bottom))));
        // Returns a fresh Rect unless reuseRect is set.
        if (this.reuseRect == null) {
            object = new Rect(i, i5, i3, i6);
        } else {
            this.reuseRect.set(i, i5, i3, i6);
            object = this.reuseRect;
        }
        return object;
    }
}
