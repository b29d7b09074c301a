package o

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.media.ExifInterface
import coil.decode.ExifOrientationPolicy

object ExifOrientationUtils {

    /**
     * One shared paint with bitmap filtering, so rotated and flipped pixels are smoothed.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    public fun readExifTransform(
            mimeType: String,
            source: ByteSource,
            exifOrientation: ExifOrientationPolicy
    ): ExifTransform {
        // Returns NONE without reading any EXIF when the policy or mime type says not to.
        return if (!ExifChecks.shouldReadExif(exifOrientation, mimeType)) {
            ExifTransform.NONE
        } else ExifReader(ExifInputStream(source.peek().inputStream())).run {
            // These four orientations include a mirror. Each is treated as a horizontal flip
            // followed by the rotation below.
            val flipH = when (getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
            )) {
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL,
                ExifInterface.ORIENTATION_TRANSPOSE,
                ExifInterface.ORIENTATION_FLIP_VERTICAL,
                ExifInterface.ORIENTATION_TRANSVERSE -> true
                else -> false
            }
            // A missing tag defaults to normal, giving 0. Transverse is the flip plus 90, and
            // transpose is the flip plus 270.
            val rotation = when (getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90,
                ExifInterface.ORIENTATION_TRANSVERSE -> 90
                ExifInterface.ORIENTATION_ROTATE_180,
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> 180
                ExifInterface.ORIENTATION_ROTATE_270,
                ExifInterface.ORIENTATION_TRANSPOSE -> 270
                else -> 0
            }
            ExifTransform(flipH, rotation)
        }
    }

    /**
     * Creates a new instance of the specified source transformed based on the given policy.
     *
     * @param source The source to transform. It is recycled when a transformation is applied.
     * @param policy The transformation policy. Also, the source of truth for this particular
     * transformation.
     *
     * @return A transformed bitmap. Note if no transformation is applied
     * the same passed source instance is returned.
     */
    public fun applyExifTransform(source: Bitmap, policy: ExifTransform): Bitmap {
        // Nothing to do
        if (!policy.isFlipped && !ExifChecks.isRotated(policy)) {
            return source
        }

        val matrix = Matrix()
        val centerX: Float = source.width / 2f
        val centerY: Float = source.height / 2f

        // postScale before postRotate applies the flip first, matching how flipH and rotation were
        // derived.
        if (policy.isFlipped) {
            // Flip horizontally
            matrix.postScale(-1f, 1f, centerX, centerY)
        }

        if (ExifChecks.isRotated(policy)) {
            // Rotate
            matrix.postRotate(policy.rotationDegrees.toFloat(), centerX, centerY)
        }

        // Bitmap (left: 0f, top: 0f, width: Int, height: Int) -> (left: Float, top: Float, right: Float, bottom: Float)
        val fromSrc = RectF(0f, 0f, source.width.toFloat(), source.height.toFloat())

        // Size of bounds (left: Float, top: Float, right: Float, bottom: Float)
        matrix.mapRect(fromSrc)

        // Translate bitmap to bind with the size of bounds (left: Float, top: Float, right: Float, bottom: Float)
        if (fromSrc.left != 0f || fromSrc.top != 0f) {
            // For a 100x50 bitmap rotated 90 about (50,25), the bounds are (25,-25,75,75).
            // Translating by (-25,25) moves them onto the 50x100 canvas.
            matrix.postTranslate(-fromSrc.left, -fromSrc.top)
        }

        // When the transform is swapped, the output takes the source height as its width.
        val outputHostWithHeight = when (ExifChecks.isSwapped(policy)) {
            // A null source config falls back to ARGB_8888.
            true -> Bitmap.createBitmap(source.height, source.width, source.config ?: Bitmap.Config.ARGB_8888)
            else -> Bitmap.createBitmap(source.width, source.height, source.config ?: Bitmap.Config.ARGB_8888)
        }

        Canvas(outputHostWithHeight).drawBitmap(source, matrix, paint)
        // Recycled only here. The early return gives back the source untouched.
        source.recycle()

        return outputHostWithHeight
    }
}
