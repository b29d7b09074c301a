/*
 * Computes a start delay for each view in a visibility transition, so that views appear or vanish
 * in a wave that travels across the scene root from one side. The delay grows with the view's
 * distance from the chosen edge plus its offset from the epicenter along the other axis. That sum
 * is scaled by the root's width or height, the transition duration and speedFactor. Appearing
 * views are measured at their end position and get positive delays; disappearing views are
 * measured at their start position and get negative ones.
 */
package o;

import android.graphics.Rect;
import android.view.ViewGroup;

public final class GravityVisibilityPropagation extends VisibilityPropagationBase {
    /**
     * Divides every delay, so larger values make the whole wave faster.
     */
    private float speedFactor = 3.0f;
    /**
     * Android Gravity.BOTTOM; the sides handled are 3, 5, 48, 80 and the relative 8388611 (START)
     * and 8388613 (END); any other value gives distance 0 and so no delay.
     */
    int gravity = 80;

    @Override // o.VisibilityPropagationBase
    public final long calculateDelay(ViewGroup viewGroup, BaseTransition transition, CapturedValues startValues, CapturedValues endValues) {
        float distance;
        int viewCenterY;
        int directionMultiplier;
        int centerX;
        int centerY;
        int side;
        if (startValues == null && endValues == null) {
            return 0L;
        }
        CapturedValues positionValues = startValues;
        // Views that were not visible at the start are measured from their end position
        if (endValues != null) {
            // Missing start values or visibility count as 8 (GONE), so the view is treated as
            // appearing.
            int startVisibility = 8;
            if (startValues != null) {
                Number visibility = (Integer) startValues.values.get("android:visibilityPropagation:visibility");
                if (visibility != null) {
                    startVisibility = visibility.intValue();
                }
            }
            // A view not VISIBLE (0) at the start is appearing: it is measured at its end position
            // with multiplier 1; a visible view keeps its start position with -1.
            if (startVisibility != 0) {
                positionValues = endValues;
                directionMultiplier = 1;
            } else {
                directionMultiplier = -1;
            }
        } else {
            directionMultiplier = -1;
        }
        // A missing center gives -1 for both coordinates.
        int[] center = positionValues != null ? (int[]) positionValues.values.get("android:visibilityPropagation:center") : null;
        int viewCenterX = center != null ? center[0] : -1;
        if (positionValues != null) {
            int[] centerValues = (int[]) positionValues.values.get("android:visibilityPropagation:center");
            viewCenterY = centerValues != null ? centerValues[1] : -1;
        } else {
            viewCenterY = -1;
        }
        int[] location = new int[2];
        viewGroup.getLocationOnScreen(location);
        int left = location[0] + Math.round(viewGroup.getTranslationX());
        int top = location[1] + Math.round(viewGroup.getTranslationY());
        int right = viewGroup.getWidth() + left;
        int bottom = viewGroup.getHeight() + top;
        BaseTransition.EpicenterCallback epicenterCallback = transition.epicenterCallback;
        Rect epicenter = epicenterCallback != null ? epicenterCallback.getEpicenter() : null;
        if (epicenter != null) {
            centerX = epicenter.centerX();
            centerY = epicenter.centerY();
        } else {
            centerX = (left + right) / 2;
            centerY = (top + bottom) / 2;
        }
        int currentGravity = this.gravity;
        // START resolves to RIGHT (5) under RTL layout direction (1) and to LEFT (3) otherwise;
        // END resolves the other way.
        if (currentGravity == 8388611) {
            side = ViewAccessibility.getLayoutDirection(viewGroup) == 1 ? 5 : 3;
        } else if (currentGravity == 8388613) {
            side = ViewAccessibility.getLayoutDirection(viewGroup) == 1 ? 3 : 5;
        } else {
            side = currentGravity;
        }
        // Example for gravity 80 with root top 0, epicenter x 500 and view center (400, 600):
        // distance = 600 + |500 - 400| = 700.
        if (side == 3) {
            distance = (right - viewCenterX) + Math.abs(centerY - viewCenterY);
        } else if (side == 5) {
            distance = (viewCenterX - left) + Math.abs(centerY - viewCenterY);
        } else if (side == 48) {
            distance = (bottom - viewCenterY) + Math.abs(centerX - viewCenterX);
        } else if (side != 80) {
            distance = 0.0f;
        } else {
            distance = (viewCenterY - top) + Math.abs(centerX - viewCenterX);
        }
        int configuredGravity = this.gravity;
        // The divisor follows the configured gravity, not the resolved side: horizontal gravities
        // use the width, all others the height, so a height of 1000 gives 700 / 1000 = 0.7.
        float fraction = distance / (configuredGravity == 3 || configuredGravity == 5 || configuredGravity == 8388611 || configuredGravity == 8388613 ? viewGroup.getWidth() : viewGroup.getHeight());
        long duration = transition.duration;
        // A negative duration falls back to 300 ms.
        if (duration < 0) {
            duration = 300;
        }
        // Example: 300 * 1 / 3 * 0.7 rounds to 70 ms; the same view disappearing would get -70.
        return Math.round(((float) (duration * directionMultiplier)) / this.speedFactor * fraction);
    }
}
