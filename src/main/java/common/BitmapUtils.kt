package common

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/** Turns drawables into bitmaps. */
object BitmapUtils {

    /**
     * A BitmapDrawable gives its own bitmap; any other drawable is drawn onto a new ARGB bitmap of
     * its intrinsic size (1 px on a side that has none).
     */
    @JvmStatic
    fun toBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable && drawable.bitmap != null) {
            return drawable.bitmap
        }
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /** [toBitmap] for a drawable that may be missing: none gives none. */
    @JvmStatic
    fun drawableToBitmap(drawable: Drawable?): Bitmap? = drawable?.let { toBitmap(it) }
}
