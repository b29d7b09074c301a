/*
 * Anchors an annotation hint at the first point of an ink, polyline or polygon annotation and
 * sizes its screen bounds from that anchor. The constructor registers with the annotation's
 * property manager and computes the first position; release unregisters, and a change to property
 * 100 or 103 recomputes the anchor. updatePosition picks the point by annotation type, then hands
 * over to the base class; any other type raises AssertionError.
 */
package o;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.rh;
import com.pspdfkit.internal.wp;

import java.util.ArrayList;
import java.util.List;

public final class NoteMultilineAnnotationHinterDrawable extends AnnotationHinterDrawable implements rh {

    public NoteMultilineAnnotationHinterDrawable(final Drawable drawable, final AnnotationModel annotation, final HinterConfiguration configuration) {
        super(drawable, annotation, configuration);
        // Registration comes after super so the annotation field is already set; release must
        // remove it again.
        annotation.propertyManager.addOnAnnotationPropertyChangeListener(this);
        updatePosition();
    }

    @Override
    protected final void updatePosition() {
        if (annotation.getType() == AnnotationType.INK) {
            // Ink takes the first point of the first stroke; a null list counts as no strokes, and
            // an empty stroke leaves pdfPoint unchanged.
            List<List<PointF>> points = ((InkAnnotationModel) this.annotation).properties.a(100, List.class);
            if (points == null) {
                points = new ArrayList<>();
            }
            final List<PointF> firstSubList = (points.size() > 0) ? points.get(0) : new ArrayList<PointF>();
            if (!firstSubList.isEmpty()) {
                this.pdfPoint = firstSubList.get(0);
            }
        } else if (annotation.getType() == AnnotationType.POLYLINE) {
            final List<PointF> points2 = ((PolylineAnnotationModel) this.annotation).getPoints();
            if (!points2.isEmpty()) {
                this.pdfPoint = points2.get(0);
            }
        } else {
            if (annotation.getType() != AnnotationType.POLYGON) {
                throw new AssertionError("NoteMultilineAnnotationHinterDrawable class supports only ink, polyline and polygon annotations.");
            }
            final List<PointF> points2 = ((PolygonAnnotationModel) this.annotation).getPoints();
            if (!points2.isEmpty()) {
                this.pdfPoint = points2.get(0);
            }
        }
        // Runs after pdfPoint is chosen so the base class sees the new anchor.
        super.updatePosition();
    }

    @Override
    public final void release() {
        super.release();
        annotation.propertyManager.removeOnAnnotationPropertyChangeListener(this);
    }

    @Override
    public final void updateBounds(final Matrix matrix) {
        super.updateBounds(matrix);
        wp.a(this.pdfPoint, this.screenPoint, this.getTransformation());
        // Left and top sit offset from the screen point: with x 50.7 and horizontal offset 10, the
        // cast gives left 40, and right is left plus width.
        this.bounds.left = (int) (this.screenPoint.x - this.horizontalOffset);
        this.bounds.top = (int) (this.screenPoint.y + this.verticalOffset);
        this.bounds.right = this.bounds.left + this.width;
        this.bounds.bottom = this.bounds.top + this.height;
    }

    @Override
    public final void onAnnotationPropertyChange(final AnnotationModel annotation, final int propertyName, final Object oldValue, final Object newValue) {
        if (propertyName == 100 || propertyName == 103) {
            this.updatePosition();
        }
    }
}
