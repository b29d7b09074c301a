/*
 * Ink annotation whose strokes are lists of points under property key 100, with line width under
 * key 101. read transforms every point into new bounds and scales the line width. While attached,
 * the unclamped width is also kept in additional data so later reads start from it.
 */
package o;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;
import com.pspdfkit.internal.wp;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;

public class InkAnnotation extends AnnotationBase implements AnnotationContract {
    public InkAnnotation(int i) {
        super(i);
    }

    @Override
    public final AnnotationType AudioAttributesImplApi21Parcelizer() {
        return AnnotationType.INK;
    }

    @Override
    final AnnotationBase IconCompatParcelizer() {
        // Builds a separate InkAnnotation from this one's properties and prepares its internal
        // state as a copy.
        AnnotationBase inkAnnotation = new InkAnnotation(new q1(this.properties), true);
        inkAnnotation.internal.prepareForCopy();
        return inkAnnotation;
    }

    public final void setLineWidth(float f) {
        // When attached, the given width is also recorded as the actual width before the property
        // is updated.
        if (isAttached()) {
            this.internal.setAdditionalData("InkAnnotation.ActualLineWidth", String.valueOf(f), false);
        }
        this.properties.a(101, Float.valueOf(f));
    }

    public InkAnnotation(q1 annotationParams, boolean z) {
        super(annotationParams, z);
    }

    @Override
    public final boolean MediaMetadataCompat() {
        List list = this.properties.a(100, List.class);
        if (list == null) {
            list = new ArrayList();
        }
        // True when there are at least two lines, or the single line has more than one point.
        return list != null && list.size() > 0 && (list.size() > 1 || ((List) list.get(0)).size() > 1);
    }

    @Override
    public final void read(RectF rectF, RectF rectF2) {
        List list = this.properties.a(100, List.class);
        if (list == null) {
            list = new ArrayList();
        }
        if (!list.isEmpty()) {
            AbstractCollection lines = new ArrayList(list.size());
            // Scale comes from the width ratio, e.g. a new width of 200 against an old width of
            // 100 gives 2.
            float scale = rectF.width() / rectF2.width();
            if (!wp.a(scale)) {
                scale = 1.0f;
            }
            // An unparsable stored width leaves this null, so the width in property 101 is used
            // instead.
            Float actualLineWidth = null;
            if (isAttached() && internal.getAdditionalData("InkAnnotation.ActualLineWidth") != null) {
                try {
                    actualLineWidth = Float.parseFloat(internal.getAdditionalData("InkAnnotation.ActualLineWidth"));
                } catch (NumberFormatException e) {
                    // Fall back to the stored line width.
                }
            }
            float halfLineWidth = (actualLineWidth != null
                    ? actualLineWidth
                    : this.properties.a(101, 0.0f).floatValue()) / 2.0f;
            float scaledHalfLineWidth = scale * halfLineWidth;
            // A single point keeps its bounds; otherwise the stroke width is taken into account.
            boolean insetBounds = !(list.size() <= 1 && ((List) list.get(0)).size() == 1);
            if (insetBounds) {
                // The bounds are adjusted by half the stroke width only while the matrix is built,
                // then restored, so the caller's rectangles end up unchanged.
                rectF.inset(scaledHalfLineWidth, -scaledHalfLineWidth);
                rectF2.inset(halfLineWidth, -halfLineWidth);
            }
            Matrix matrix = wp.a(rectF, rectF2);
            if (insetBounds) {
                rectF.inset(-scaledHalfLineWidth, scaledHalfLineWidth);
                rectF2.inset(-halfLineWidth, halfLineWidth);
            }
            for (List line : (List<List>) list) {
                AbstractCollection transformedLine = new ArrayList(line.size());
                for (PointF pointF : (List<PointF>) line) {
                    PointF pointF2 = new PointF(pointF.x, pointF.y);
                    wp.a(pointF2, matrix);
                    transformedLine.add(pointF2);
                }
                lines.add(transformedLine);
            }
            // From here the transformed lines replace the stored ones under key 100.
            ik.a((Object) lines, "lines");
            this.properties.a(100, lines);
            // With scale 2 and a width of 4, half is 2, scaled half 4, and the new width 8.
            float newLineWidth = scaledHalfLineWidth * 2.0f;
            // The property is clamped to at least 1, but the raw width then overwrites the
            // additional data, so a width of 0.5 keeps shrinking or growing from 0.5 on later
            // reads instead of from 1.
            setLineWidth(Math.max(newLineWidth, 1.0f));
            if (isAttached()) {
                this.internal.setAdditionalData("InkAnnotation.ActualLineWidth", String.valueOf(newLineWidth), false);
            }
        }
    }
}
