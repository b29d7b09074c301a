/*
 * Squiggly text markup annotation. It can be built from a page index and highlight rectangles, or
 * from a q1 object and a flag that are passed straight to the base class.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.q1;

import java.util.List;

public final class SquigglyAnnotation extends MarkupAnnotationBase {
    public SquigglyAnnotation(int pageIndex, List<RectF> qpdfRectangle) {
        super(pageIndex);
        // The rectangles are set after the base constructor has run, so the base class is set up
        // for the page before the rectangles are stored.
        setRects(qpdfRectangle);
    }

    @Override
    public final AnnotationType getType() {
        return AnnotationType.SQUIGGLY;
    }

    public SquigglyAnnotation(q1 pdfObject, boolean z) {
        super(pdfObject, z);
    }
}
