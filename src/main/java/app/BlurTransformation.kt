package app

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import java.security.MessageDigest
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource

class BlurTransformation(
    private val context: Context
) : BitmapTransformation() {


    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap? {
        // Target is half the source in each side, e.g. 400x300 gives 200x150; outWidth and
        // outHeight are not used.
        val bitmap = pool.get(
            (toTransform.width * SCALE).toInt(),
            (toTransform.height * SCALE).toInt(),
            Bitmap.Config.ARGB_8888
        )

        return applyBlur(
            context = context,
            source = toTransform,
            target = bitmap,
            overlay = Color.argb(90, 255, 255, 255)
        )?.let {
            BitmapResource(it, pool)
        }?.get()
    }

    /**
     * Blurred version of a Bitmap
     *
     * @param context the context used to get a RenderScript
     * @param source  1st parameter passed to the [transform] method
     * @param target  the bitmap of the desired output
     * @param overlay color of the overlay on top of the blur
     * @return A blurred version of the given source bitmap using the [RenderScript] library
     */
    private fun applyBlur(context: Context, source: Bitmap?, target: Bitmap, overlay: Int): Bitmap? {
        var target = target
        // Blurs on this instance run one at a time.
        synchronized(this) {
            // Without a source the target is returned as it is.
            if (source == null) return target

            var canvas = Canvas(target)
            // Scaling the canvas by SCALE lets the whole source fit the half-size target.
            canvas.scale(SCALE, SCALE)

            val paint = Paint().apply { flags = Paint.FILTER_BITMAP_FLAG }

            canvas.drawBitmap(source, 0f, 0f, paint)
            // The overlay is drawn before blurring so it is blurred with the image.
            canvas.drawColor(overlay)

            try {
                // If RenderScript fails, the scaled and tinted but unblurred bitmap is returned.
                target = blurBitmap(target = target, renderScript = RenderScript.create(context))
            } catch (e: RSRuntimeException) {
                // keep the unblurred bitmap
            }

            return target
        }
    }

    /**
     * Blur a bitmap using a RenderScript
     *
     * @param target       a bitmap to blur
     * @param renderScript the RenderScript to blur with, destroyed afterwards
     * @return a blurred version of the given bitmap
     */
    private fun blurBitmap(target: Bitmap, renderScript: RenderScript): Bitmap {
        var input: Allocation? = null
        var output: Allocation? = null
        var blur: ScriptIntrinsicBlur? = null

        try {
            renderScript.setMessageHandler(RenderScript.RSMessageHandler())

            input = Allocation.createFromBitmap(
                renderScript,
                target,
                Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_SCRIPT
            )

            input.let {
                output = Allocation.createTyped(renderScript, it.type)
                blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))

                blur!!.setInput(it)
                // 25 is the largest radius ScriptIntrinsicBlur accepts.
                blur!!.setRadius(BLUR_RADIUS)

                blur!!.forEach(output)
                // Blurred pixels overwrite target in place, so the same bitmap is returned.
                output!!.copyTo(target)
                target
            }
        } finally {
            // The RenderScript is made per call and destroyed here whatever the outcome.
            renderScript.destroy()
            input?.destroy()
            output?.destroy()
            blur?.destroy()
        }

        return target
    }

    override fun updateDiskCacheKey(digest: MessageDigest) {
        // The cache key is this fixed string alone, so all instances share one key.
        digest.update("blur transformation".toByteArray())
    }

    companion object {
        private const val SCALE = 0.5f
        private const val BLUR_RADIUS = 25f
    }
}
