/*
 * Serves an in-memory Drawable as an image fetch result. The Factory casts incoming data to
 * Drawable. When DrawableUtils.shouldConvertToBitmap says so, fetch redraws it into a Bitmap using
 * the options' config, target size and scale mode. The result records whether that conversion
 * happened and marks the source as memory.
 */
package app

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.decode.DataSource

class DrawableImageSource constructor(private val sourceDrawable: Drawable, private val options: ImageOptions) : ImageSource {
    class Factory : ImageSource.Factory {

        override fun create(data: Any, options: ImageOptions): ImageSource {
            return DrawableImageSource(data as Drawable, options)
        }
    }

    override suspend fun fetch(): FetchResult {
        val z = DrawableUtils.shouldConvertToBitmap(sourceDrawable)

        val drawable: Drawable = if (z) {
            val bitmap: Bitmap = DrawableToBitmap.convert(
                sourceDrawable,
                options.bitmapConfig,
                options.targetSize,
                options.scaleMode,
                options.inexactSize
            )
            BitmapDrawable(options.context.getResources(), bitmap)
        } else {
            sourceDrawable
        }
        val source = DataSource.MEMORY
        return DrawableFetchResult(drawable, z, source)
    }
}
