/*
 * A strikeout text-markup annotation. One constructor wraps existing internal annotation data, and
 * the other creates a new annotation on a page covering the given quads.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.q1;

import java.util.List;

public final class StrikeoutAnnotation extends TextMarkupAnnotation {
    @Override
    public final AnnotationType getAnnotationType() {
        return AnnotationType.STRIKEOUT;
    }

    public StrikeoutAnnotation(q1 rVar, boolean z) {
        super(rVar, z);
    }

    public StrikeoutAnnotation(int pageIndex, List<RectF> quads) {
        super(pageIndex);
        // The quads set the text regions the strikeout covers.
        setQuads(quads);
    }
}
