/*
 * Presents an annotation's stored quadrilaterals as RectF rectangles and stores rectangles back as
 * quadrilaterals in the shared properties holder. getRects builds a new list on each call, and
 * setRects replaces the whole stored list.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.internal.cd;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.lf;
import com.pspdfkit.internal.q1;
import com.pspdfkit.internal.rk;

import java.util.ArrayList;
import java.util.List;

public abstract class QuadRectAnnotation extends AnnotationBase {
    @Override
    public final boolean usesBoundingBox() {
        return false;
    }

    QuadRectAnnotation(int i) {
        super(i);
    }

    QuadRectAnnotation(q1 annotationParams, boolean z) {
        super(annotationParams, z);
    }

    public final List<RectF> getRects() {
        List<rk> quadrilaterals = properties.getQuadrilaterals();
        // No stored quadrilaterals gives a new empty list rather than null.
        if (quadrilaterals == null) {
            return new ArrayList<>();
        }
        ik.a((Object) quadrilaterals, "quads");
        ArrayList<RectF> arrayList = new ArrayList<>(quadrilaterals.size());
        for (rk quad : quadrilaterals) {
            ik.a(quad, "quad");
            // For each quad, the x values a, c, e, g feed left through lf.b and right through
            // lf.a. The y values b, d, f, h feed top through lf.a and bottom through lf.b.
            float left = lf.b(quad.a, quad.c, quad.e, quad.g);
            float top = lf.a(new float[]{quad.b, quad.d, quad.f, quad.h});
            float right = lf.a(new float[]{quad.a, quad.c, quad.e, quad.g});
            float[] ys = {quad.b, quad.d, quad.f, quad.h};
            arrayList.add(new RectF(left, top, right, lf.b(ys)));
        }
        return arrayList;
    }

    public final void setRects(List<RectF> list) {
        // Every element is checked before any quadrilateral is built or stored.
        ik.a(list, "rects", "Annotation rectangles may not be null.");
        for (RectF rectF : list) {
            ik.a(rectF, "rects", "Annotation rectangles may not contain a null element");
        }
        cd annotationHolder = this.properties;
        ik.a((Object) list, "rects");
        ArrayList<rk> arrayList = new ArrayList<>(list.size());
        for (RectF rectF2 : list) {
            ik.a(rectF2, "rect");
            // Each rect becomes four corner points in the order (left, top), (right, top), (left,
            // bottom), (right, bottom). For example, left 10, top 20, right 30, bottom 5 gives 10,
            // 20, 30, 20, 10, 5, 30, 5.
            arrayList.add(new rk(rectF2.left, rectF2.top, rectF2.right, rectF2.top, rectF2.left, rectF2.bottom, rectF2.right, rectF2.bottom));
        }
        annotationHolder.setQuadrilaterals(arrayList);
    }
}
