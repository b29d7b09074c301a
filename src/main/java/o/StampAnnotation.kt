package o

import android.graphics.Bitmap
import android.graphics.RectF
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.annotations.stamps.StampType
import com.pspdfkit.internal.a0
import com.pspdfkit.internal.ik
import com.pspdfkit.internal.q1
import com.pspdfkit.utils.Size
import kotlin.math.absoluteValue

public open class StampAnnotation : ContentAnnotation, Sizable {

    public companion object {
        private var imageStampType =
            StampType("#Image")

        internal val customApStampType: StampType = StampType("#CustomAp")
    }

    /**
     * Type of stamp for the annotation.
     *
     * @param stampType a predefined or custom stamp type, or null.
     */
    public constructor(
        pageIndex: Int,
        rect: RectF,
        stampType: StampType?
    ) : super(pageIndex) {
        ik.a(rect, "rect")
        // The rect is stored before the stamp type, which then decides whether any image resource
        // is kept.
        properties.a(9, rect)
        applyStampType(stampType)
    }

    /**
     * Image of the stamp annotation.
     *
     * @param bitmap Image for the stamp in Bitmap format.
     */
    public constructor(
        pageIndex: Int,
        rect: RectF,
        bitmap: Bitmap
    ) : super(pageIndex) {
        ik.a(rect, "rect")
        ik.a(bitmap, "bitmap")
        properties.a(9, rect)
        // Image constructors mark the stamp as the image type before attaching the resource that
        // wraps the image.
        properties.a(4000, imageStampType.read())
        val newResource = a0(this, bitmap)
        nativeAnnotation.setAnnotationResource(newResource)
    }

    /**
     * Image of the stamp annotation.
     *
     * @param compressedBitmap Image for the stamp as compressed byte array.
     */
    public constructor(
        pageIndex: Int,
        rect: RectF,
        compressedBitmap: ByteArray
    ) : super(pageIndex) {
        ik.a(rect, "rect")
        ik.a(compressedBitmap, "compressedBitmap")
        properties.a(9, rect)
        properties.a(4000, imageStampType.read())
        val newResource = a0(this, compressedBitmap)
        nativeAnnotation.setAnnotationResource(newResource)
    }

    /**
     * Creates a new StampAnnotation which is bound to the passed in q1.
     *
     * @param qe The underlying data structure.
     */
    public constructor(qe: q1, useOriginalColor: Boolean, imageUrl: String?) : super(
        qe,
        useOriginalColor
    ) {
        imageUrl?.let {
            val newResource = a0(this, it)
            nativeAnnotation.setAnnotationResource(newResource)
        }
    }

    /**
     * Creates a new StampAnnotation which is bound to the passed in q1.
     *
     * @param qe        The underlying data structure.
     * @param bitmap Image for the stamp in Bitmap format, if null the annotation is not linked to any specific Bitmap.
     */
    public constructor(qe: q1, useOriginalColor: Boolean, bitmap: Bitmap?)
        : super(qe, useOriginalColor) {
        bitmap?.let {
            val newResource = a0(this, it)
            nativeAnnotation.setAnnotationResource(newResource)
        }
    }

    /**
     * Sets the stamp type; a non-null type replaces any image resource.
     */
    private fun applyStampType(stampType: StampType?) {
        // Same instance lock as getBitmap, hasBitmap and duplicate, so readers never see the type
        // and resource half updated.
        synchronized(this@StampAnnotation) {
            // A non-null type drops any image resource first; a null type keeps the resource and
            // only clears the stored type.
            if (stampType != null) {
                nativeAnnotation.setAnnotationResource(null)
            }
            properties.a(4000, stampType?.read())
        }
    }

    final override val annotationType: AnnotationType
        get() = AnnotationType.STAMP

    final override val preferredSize: Size
        get() {
            val size = nativeAnnotation.getContentSize(null)?.apply {
                sort()
            }

            // reduce the default size 5 times
            size?.let {
                // A content size of 500 x 250 gives a preferred size of 100 x 50.
                return Size(it.width() * .2f, it.height() * .2f)
            }

            // Used when there is no content size.
            return super.preferredSize
        }

    final override fun onRectChanged(oldRect: RectF, newRect: RectF) {
    }

    public fun setSize(size: Size) {
        ik.a(size, "contentSize")
        // Rotation is reset before the content size is set, so the new size is not applied to a
        // rotated stamp.
        nativeAnnotation.setRotation(0)
        // Top is the height and bottom is zero; absolute values make negative input work, so
        // Size(-40, 30) gives RectF(0, 30, 40, 0).
        val dst = RectF(
            0f,
            size.height.absoluteValue,
            size.width.absoluteValue,
            0f
        )
        nativeAnnotation.setContentSize(
            dst,
            false
        )
        nativeAnnotation.adjustBoundsForRotation(1f)
    }

    final override fun duplicate(): ContentAnnotation {
        synchronized(this@StampAnnotation) {
            // The copy shares the same properties but gets no bitmap, so it starts without an
            // image resource.
            val newStamp = StampAnnotation(this.nativeAnnotation.properties, true, null as Bitmap?)
            newStamp.nativeAnnotation.prepareForCopy()
            // With an appearance generator, the copy reuses it and no bitmap is copied; otherwise
            // the current bitmap, if any, is carried over.
            appearanceGenerator?.let { newStamp.setAppearanceStreamGenerator(it) } ?: run {
                val currentAnnotation = (nativeAnnotation.annotationResource as? a0)?.j()
                currentAnnotation?.let {
                    // Locks are taken in the order this, then the copy.
                    synchronized(newStamp) {
                        ik.a(it, "bitmap")
                        // Clear the copy's stamp state if it holds no image resource yet.
                        val newAnnotation = newStamp.nativeAnnotation.annotationResource as? a0
                        if (newAnnotation == null) {
                            newStamp.properties.a(6002, null as String?)
                            newStamp.applyStampType(null)
                            newStamp.properties.a(6001, null as String?)
                        }
                        // The copy gets its own resource wrapping the same bitmap, then is marked
                        // as an image stamp.
                        newStamp.nativeAnnotation.annotationResource = a0(newStamp, it)
                        newStamp.properties.a(4000, imageStampType.read())
                    }
                }
            }

            return newStamp
        }
    }

    /**
     * Get the bitmap that is used for this annotation.
     * @return The bitmap backing this annotation, null otherwise.
     */
    public fun getBitmap(): Bitmap? =
        synchronized<Bitmap?>(this@StampAnnotation) {
            (nativeAnnotation.annotationResource as? a0)?.j()
        }

    /**
     * Check if this annotation is using a bitmap for the stamp instead of one of the standard stamps.
     *
     * @return true if this annotation uses bitmap-backed stamps, false if it uses predefined StampType appearances.
     */
    public fun hasBitmap(): Boolean =
        synchronized(this@StampAnnotation) {
            (nativeAnnotation.annotationResource as? a0)?.o() ?: false
        }
}
