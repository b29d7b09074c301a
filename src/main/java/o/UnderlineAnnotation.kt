package o

import android.graphics.RectF
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.internal.q1

public class UnderlineAnnotation : AnnotationBase {

    override val annotationType: AnnotationType
        get() = AnnotationType.UNDERLINE

    /**
     * Creates a new UnderlineAnnotation which is bound to the passed in q1.
     *
     * @param qe The underlying data structure.
     */
    public constructor(qe: q1, useOriginalColor: Boolean) : super(qe, useOriginalColor)

    public constructor(pageIndex: Int, rects: MutableList<RectF>) : super(pageIndex) {
        // Applied only after the base constructor has bound the annotation to its page, so it
        // starts with these rects.
        setRects(rects)
    }
}
