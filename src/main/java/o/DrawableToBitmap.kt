/*
 * Turns a Drawable into a Bitmap of a requested config and size. A BitmapDrawable's own bitmap is
 * returned when its config already matches the normalized one and its size fits or inexact sizes
 * are allowed. Otherwise the drawable is drawn onto a new bitmap sized by SizeMultiplier.compute.
 */
package o

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.size.Scale
import kotlin.math.roundToInt

object DrawableToBitmap {

    @JvmStatic
    fun toBitmap(
        drawable: Drawable,
        config: Bitmap.Config,
        size: SizeValue,
        scale: Scale,
        allowInexactSize: Boolean,
    ): Bitmap {
        // Fast path for BitmapDrawables.
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            val normalizedConfig = SimpleLineSegment28Config.normalize(config)
            if (bitmap.config == normalizedConfig) {
                // With SizeValue.ORIGINAL the target is the bitmap's own size, and the size only
                // fits when the multiplier is exactly 1.0.
                val isValid = allowInexactSize || SizeMultiplier.compute(
                    bitmap.width,
                    bitmap.height,
                    if (size == SizeValue.ORIGINAL) bitmap.width else SizeUtils.toPixels(size.width, scale),
                    if (size == SizeValue.ORIGINAL) bitmap.height else SizeUtils.toPixels(size.height, scale),
                    scale
                ) == 1.0
                if (isValid) {
                    return bitmap
                }
            }
        }

        // Slow path: draw the drawable onto a new bitmap.
        val mutableDrawable = drawable.mutate()
        // A drawable that reports no positive width or height falls back to 512 on that axis, so
        // -1 by 300 becomes 512 by 300.
        val srcWidth = SizeUtils.widthOf(mutableDrawable).takeIf { it > 0 } ?: 512
        val srcHeight = SizeUtils.heightOf(mutableDrawable).takeIf { it > 0 } ?: 512
        val dstWidth = if (size == SizeValue.ORIGINAL) srcWidth else SizeUtils.toPixels(size.width, scale)
        val dstHeight = if (size == SizeValue.ORIGINAL) srcHeight else SizeUtils.toPixels(size.height, scale)
        val multiplier = SizeMultiplier.compute(
            srcWidth,
            srcHeight,
            dstWidth,
            dstHeight,
            scale
        )
        // The bitmap size is the source size scaled by the multiplier and rounded, so 512 by 300
        // at 0.5 gives 256 by 150.
        val safeWidth = (multiplier * srcWidth).roundToInt()
        val safeHeight = (multiplier * srcHeight).roundToInt()

        val normalizedConfig = SimpleLineSegment28Config.normalize(config)
        val bitmap = Bitmap.createBitmap(safeWidth, safeHeight, normalizedConfig)

        // Draw at the target size, then put the original bounds back.
        val bounds = mutableDrawable.bounds
        // getBounds returns the drawable's own Rect, which setBounds changes in place, so the
        // edges are copied to ints first.
        val left = bounds.left
        val top = bounds.top
        val right = bounds.right
        val bottom = bounds.bottom
        mutableDrawable.setBounds(0, 0, safeWidth, safeHeight)

        val canvas = Canvas(bitmap)
        mutableDrawable.draw(canvas)
        mutableDrawable.setBounds(left, top, right, bottom)
        return bitmap
    }
}
