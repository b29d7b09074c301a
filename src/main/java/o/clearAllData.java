/*
 * A note annotation that cannot be resized and ignores bound adjustments. The public constructor
 * stores the rectangle, contents, a second string and a false flag under numeric property keys.
 * Copies are rebuilt from a q1 that wraps the current properties.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;

public class clearAllData extends BaseAnnotation {
    public clearAllData(int i, RectF rectF, String str, String str2) {
        super(i);
        ik.a(rectF, "annotationRect");
        ik.a((Object) str, "contents");
        properties.a(9, rectF);
        properties.a(3, str);
        properties.a(4000, str2);
        properties.a(4001, Boolean.valueOf(false));
    }

    @Override
    public final AnnotationType getType() {
        return AnnotationType.NOTE;
    }

    @Override
    public final boolean isResizable() {
        return false;
    }

    @Override
    final BaseAnnotation createCopy() {
        BaseAnnotation noteAnnotation = new clearAllData(new q1(this.propertyManager.getProperties()), true);
        // Prepare the new copy's property manager only after the duplicate has been built.
        noteAnnotation.propertyManager.prepareForCopy();
        return noteAnnotation;
    }

    @Override
    public final void adjustBounds(RectF rectF, RectF rectF2) {
    }

    public clearAllData(q1 q1Var, boolean z) {
        super(q1Var, z);
    }
}
