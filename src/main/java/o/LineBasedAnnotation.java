/*
 * Base for annotations made of a point list and two line ends, stored in properties under keys 103
 * and 102. adjustBounds applies the matrix that wp.a yields for the two rects to copies of the
 * points and writes them to the native annotation. getMinimumSize starts from a fixed floor and a
 * value from tm.a(this), then widens to fit each line-end shape.
 */
package o;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;
import com.pspdfkit.internal.tm;
import com.pspdfkit.internal.wp;
import com.pspdfkit.utils.Size;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class LineBasedAnnotation extends AnnotationBase {
    private static final Size MINIMUM_SIZE = new Size(128.0f, 128.0f);

    LineBasedAnnotation(int i) {
        super(i);
    }

    LineBasedAnnotation(q1 annotationParams, boolean flag) {
        super(annotationParams, flag);
    }

    @Override
    public final void adjustBounds(RectF rectF, RectF rectF2) {
        super.adjustBounds(rectF, rectF2);
        // The transform is computed on rects inset by half of tm.a(this); the inset is undone afterwards.
        float halfInset = tm.a(this) / 2.0f;
        float negativeHalfInset = -halfInset;
        // Example: with halfInset 2, a rect of (0, 0, 10, 10) becomes (2, -2, 8, 12) here and
        // returns to (0, 0, 10, 10) after the opposite inset below, so callers get their rects
        // back as super left them.
        rectF.inset(halfInset, negativeHalfInset);
        rectF2.inset(halfInset, negativeHalfInset);
        Matrix matrix = wp.a(rectF, rectF2);
        rectF.inset(negativeHalfInset, halfInset);
        rectF2.inset(negativeHalfInset, halfInset);
        if (matrix.isIdentity()) {
            return;
        }
        List<PointF> points = getPoints();
        if (points == null || points.isEmpty()) {
            return;
        }
        // Copies are transformed, not the PointF objects held in properties.
        ArrayList arrayList = new ArrayList(points.size());
        Iterator<PointF> it = points.iterator();
        while (it.hasNext()) {
            PointF next = it.next();
            arrayList.add(new PointF(next.x, next.y));
        }
        wp.a(arrayList, matrix);
        this.nativeAnnotation.setPointsWithoutCoreSync(arrayList);
    }

    protected void setLineEnds(LineEndType lineEndType, LineEndType lineEndType2) {
        ik.a(lineEndType, "lineEnd1", "Line ends may not be null.");
        ik.a(lineEndType, "lineEnd2", "Line ends may not be null.");
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(lineEndType);
        arrayList.add(lineEndType2);
        // Stored as a two-element list, first end then second, and synced to the native object
        // right away.
        properties.set(102, arrayList);
        this.nativeAnnotation.synchronizeToNativeObjectIfAttached();
    }

    protected CategoryRowPair<LineEndType, LineEndType> getLineEnds() {
        List<LineEndType> list = (List) properties.get(102, ArrayList.class);
        // A missing or empty list gives NONE for both ends; a one-element list gives that end plus
        // NONE.
        if (list != null && list.size() != 0) {
            return new CategoryRowPair<>(list.get(0), list.size() > 1 ? list.get(1) : LineEndType.NONE);
        }
        LineEndType lineEndType = LineEndType.NONE;
        return new CategoryRowPair<>(lineEndType, lineEndType);
    }

    public List<PointF> getPoints() {
        List<PointF> list = (List) properties.get(103, List.class);
        // The empty list made for a missing value is not stored, so adding to it changes nothing.
        return list == null ? new ArrayList() : list;
    }

    @Override
    public final Size getMinimumSize() {
        CategoryRowPair<LineEndType, LineEndType> lineEnds = getLineEnds();
        List<PointF> points = getPoints();
        // With fewer than two points there is no end segment to measure, so the fixed 128 by 128
        // floor is returned.
        if (points == null || points.size() < 2) {
            return MINIMUM_SIZE;
        }
        float floatValue = properties.getFloat(101, Float.valueOf(1.0f)).floatValue();
        float halfInset = tm.a(this) / 2.0f;
        // Example: if tm.a returns 100, halfInset is 50 and minExtent 150, so both dimensions
        // start at 150 instead of 128.
        float minExtent = halfInset * 3.0f;
        float max = Math.max(MINIMUM_SIZE.width, minExtent);
        float max2 = Math.max(MINIMUM_SIZE.height, minExtent);
        if (lineEnds.first != LineEndType.NONE) {
            // Start shape bounds use the first point, its neighbour and property 101 (default
            // 1.0); sort makes width and height non-negative.
            RectF startBounds = tm.a(points.get(0), points.get(1), lineEnds.first, floatValue);
            startBounds.sort();
            max = Math.max(max, startBounds.width());
            max2 = Math.max(max2, startBounds.height());
        }
        if (lineEnds.second != LineEndType.NONE) {
            RectF endBounds = tm.a(points.get(points.size() - 1), points.get(points.size() - 2), lineEnds.second, floatValue);
            endBounds.sort();
            max = Math.max(max, endBounds.width());
            max2 = Math.max(max2, endBounds.height());
        }
        return new Size(max, max2);
    }
}
