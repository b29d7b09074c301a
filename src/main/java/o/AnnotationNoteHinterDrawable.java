/*
 * Keeps a note hint drawn beside an annotation, anchored at the middle of the right edge of its
 * bounding box. The anchor is found in PDF coordinates, mapped to view coordinates with the page
 * matrix on each layout, and shifted right by a configured offset. The draw bounds are then
 * centred on it. The drawable subscribes to annotation property changes on construction and
 * unsubscribes in release, recomputing the anchor when property 9 changes.
 */
package o;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.pspdfkit.internal.rh;
import com.pspdfkit.internal.wp;

public final class AnnotationNoteHinterDrawable extends BaseNoteHinterDrawable implements rh {
    /**
     * Added after the matrix mapping, so the shift stays in view units whatever the zoom.
     */
    private final int offsetX;

    public AnnotationNoteHinterDrawable(Drawable drawable, PdfAnnotation annotation, NoteHinterConfiguration configuration) {
        super(drawable, annotation, configuration);
        this.offsetX = configuration.horizontalOffset;
        annotation.internalAnnotation.addOnAnnotationPropertyChangeListener(this);
        // Sets the first anchor here, because the listener only reacts to later changes.
        this.updateAnchorPoint();
    }

    @Override  // o.BaseNoteHinterDrawable
    protected final void updateAnchorPoint() {
        this.annotation.readBoundingBox(this.annotationBounds);
        // With top 200 and bottom 100, the anchor y is 200 - (100 * 0.5) = 150, the vertical
        // midpoint.
        RectF bounds = this.annotationBounds;
        // Anchor at the vertical center of the right edge.
        this.anchorPdfPoint.set(bounds.right, bounds.top - (bounds.top - bounds.bottom) * 0.5f);
        super.updateAnchorPoint();
    }

    @Override  // o.BaseNoteHinterDrawable
    public final void release() {
        super.release();
        // Removes the listener added in the constructor, so the annotation no longer notifies this
        // drawable.
        this.annotation.internalAnnotation.removeOnAnnotationPropertyChangeListener(this);
    }

    @Override  // o.BaseNoteHinterDrawable
    public final void updateLayout(Matrix matrix) {
        super.updateLayout(matrix);
        wp.a(this.anchorPdfPoint, this.anchorViewPoint, matrix);
        this.anchorViewPoint.x += ((float)this.offsetX);
        // Center the hint bounds on the shifted anchor point.
        this.drawBounds.top = this.anchorViewPoint.y - this.halfHeight;
        this.drawBounds.bottom = this.anchorViewPoint.y + this.halfHeight;
        this.drawBounds.left = this.anchorViewPoint.x - this.halfWidth;
        this.drawBounds.right = this.anchorViewPoint.x + this.halfWidth;
        this.drawBounds.round(this.roundedBounds);
    }

    @Override  // com.pspdfkit.internal.rh
    public final void onAnnotationPropertyChange(PdfAnnotation annotation, int property, Object oldValue, Object newValue) {
        // Changes to any other property leave the anchor unchanged.
        if(property == 9) {
            this.updateAnchorPoint();
        }
    }
}
