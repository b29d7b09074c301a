package o;

import android.view.animation.Animation;
import android.view.animation.Transformation;

final class UploadScheduler$1 extends Animation {
    private UploadScheduler.RingState ring;

    UploadScheduler$1(UploadScheduler.RingState ringState) {
        super();
        ring = ringState;
    }

    /**
     * Moves the tail onto the head and turns rotation forward to the next target, closing the arc.
     */
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // For example, previousRotation 0.5 gives floor(0.625) + 1 = 1, and 1.0 gives floor(1.25)
        // + 1 = 2.
        float targetRotation = (float) (Math.floor((double) (ring.previousRotation / 0.8f)) + 1.0);
        float oldEndTrim = ring.previousEndTrim;
        float oldStartTrim = ring.previousStartTrim;
        ring.endTrim = oldEndTrim + (oldStartTrim - oldEndTrim) * interpolatedTime;
        ring.callback.invalidateDrawable(null);
        float oldRotation = ring.previousRotation;
        ring.rotation = oldRotation + (targetRotation - oldRotation) * interpolatedTime;
        ring.callback.invalidateDrawable(null);
        // fadeFactor falls from 1 to 0. A redraw is requested only when its value changes.
        if (1.0f - interpolatedTime != ring.fadeFactor) {
            float fadeFactor;
            fadeFactor = 1.0f - interpolatedTime;
            ring.fadeFactor = fadeFactor;
            ring.callback.invalidateDrawable(null);
        }
    }

}
