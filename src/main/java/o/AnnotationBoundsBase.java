/*
 * Shape base for annotations with resizable bounds, setting a minimum size and checking
 * bounding-box changes.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;
import com.pspdfkit.internal.tm;
import com.pspdfkit.utils.Size;

public abstract class AnnotationBoundsBase extends AnnotationShape implements ResizableShape {
    AnnotationBoundsBase(int i) {
        super(i);
    }

    AnnotationBoundsBase(q1 annotationParams, boolean z) {
        super(annotationParams, z);
    }

    @Override
    public Size getMinimumSize() {
        // Each side is at least the larger of the base minimum and twice tm.a(this); when that
        // doubled value exceeds the base width or height, it wins for that side.
        float a = tm.a(this) * 2.0f;
        Size size = AnnotationShape.MINIMUM_SIZE;
        return new Size(Math.max(size.width, a), Math.max(size.height, a));
    }

    @Override
    public void onBoundingBoxChanged(RectF rectF, RectF rectF2) {
        ik.a(rectF, "newBoundingBox");
        ik.a(rectF2, "oldBoundingBox");
    }
}
