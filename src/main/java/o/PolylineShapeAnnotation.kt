package o

import android.graphics.PointF
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.annotations.LineEndType
import com.pspdfkit.internal.ik
import com.pspdfkit.internal.q1

open class PolylineShapeAnnotation : LineEndsAnnotation {

    constructor(annotation: q1, createCopy: Boolean) : super(annotation, createCopy)

    /**
     * Creates a new polyline annotation instance on the provided page, using the provided points as the outline.
     * @param pageIndex The page index this annotation will be placed to.
     * @param points A list of points forming the outline of this annotation.
     */
    constructor(pageIndex: Int, points: List<PointF>) : super(pageIndex) {
        ik.a(points, "points")
        // Stores the outline points under property key 103.
        propertyManager.a(103, points)
    }

    /**
     * Sets the line ends for this annotation.
     */
    public final override fun setLineEnds(startPoint: LineEndType, endPoint: LineEndType) {
        // Overridden only to make this public and final; behaviour is the inherited one.
        super.setLineEnds(startPoint, endPoint)
    }

    final override fun getAnnotationType(): AnnotationType {
        return AnnotationType.POLYLINE
    }

    /**
     * Made public and final here; returns whatever line ends the superclass stores.
     */
    public final override fun getLineEnds(): CategoryRowPair<LineEndType, LineEndType> {
        return super.getLineEnds()
    }

    final override fun getCopy(): AnnotationBase {
        // Copies are built from a new q1 over the current properties with createCopy set, then
        // prepared before return.
        val annotation = PolylineShapeAnnotation(q1(internalDocument.properties), true)
        annotation.internalDocument.prepareForCopy()
        return annotation
    }
}
