package o

import android.graphics.PointF
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.annotations.LineEndType
import com.pspdfkit.internal.ik
import com.pspdfkit.internal.q1

open class PolygonShapeAnnotation : LineEndsAnnotation {

    constructor(annotation: q1, createCopy: Boolean) : super(annotation, createCopy)

    /**
     * Creates a new polygon annotation instance on the provided page, using the provided points as the outline.
     * @param pageIndex The page index this annotation will be placed to.
     * @param points A list of points forming the outline of this annotation.
     */
    constructor(pageIndex: Int, points: List<PointF>) : super(pageIndex) {
        ik.a(points, "points")
        // Stores the outline points under property key 103.
        propertyManager.a(103, points)
    }

    /**
     * Returns the line ends for this annotation.
     */
    final override fun getLineEnds(): CategoryRowPair<LineEndType, LineEndType> {
        // Polygons form a closed outline, so both ends are always reported as NONE, whatever ends
        // are stored.
        return CategoryRowPair.create(LineEndType.NONE, LineEndType.NONE)
    }

    final override fun getCopy(): AnnotationBase {
        // Copies are built from a new q1 over the current properties with createCopy set, then
        // prepared before return.
        val annotation = PolygonShapeAnnotation(q1(internalDocument.properties), true)
        annotation.internalDocument.prepareForCopy()
        return annotation
    }

    final override fun getAnnotationType(): AnnotationType {
        return AnnotationType.POLYGON
    }
}
