package common

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.exifinterface.media.ExifInterface
import com.google.android.gms.common.util.IOUtils
import com.prirero.android.exception.BitmapDecoderException
import o.LogFacade
import o.MainApplication
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

/**
 * Turns drawables and pictures into bitmaps, and bitmaps into JPEG files in the cache (the members
 * that R8 merged into o.AnimatedVisibilityCapture's companion).
 */
object BitmapUtils {

    @JvmStatic
    fun toBitmap(drawable: Drawable?): Bitmap? {
        // A null drawable gives null.
        var bitmap: Bitmap? = null
        if (drawable != null) {
            if (drawable is BitmapDrawable) {
                val bitmapDrawable = drawable as BitmapDrawable?
                if (bitmapDrawable!!.bitmap != null) {
                    // Returns the drawable's own bitmap, not a new one.
                    return drawable.bitmap
                }
            }
            if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
                bitmap = Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
                )
            } else {
                // Drawables without an intrinsic size are rendered into a 1x1 bitmap.
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            }
            val canvas = Canvas(bitmap!!)
            // Changes the drawable's bounds to fill the new bitmap.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
        }
        return bitmap
    }

    @JvmStatic
    fun captureRootView(view: View): Bitmap {

        val v = view.rootView

        // The bitmap is taken while the cache is on; it is switched off afterwards so the view
        // does not keep it.
        v.isDrawingCacheEnabled = true

        val b = Bitmap.createBitmap(v.drawingCache)

        v.isDrawingCacheEnabled = false

        return b

    }

    @JvmStatic
    fun saveToCache(stream: ByteArrayInputStream, namePrefix: String): String
    {
        var tempFile: File? = null
        try {
            val context = MainApplication.instance
            // Uses external cache only while external storage is mounted; otherwise internal
            // cache.
            val mediaStorage =
                if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED)
                    context.externalCacheDir
                else
                    context.cacheDir
            tempFile = File.createTempFile(namePrefix, null, mediaStorage)
            tempFile.outputStream().use { stream.copyTo(it) }
        } catch (e: Exception) {
            val msg = "Unable to send image $namePrefix"
            LogFacade.log(e, msg)
            throw IllegalArgumentException(msg, e)
        } finally {
            // The stream is closed whether or not writing succeeded.
            IOUtils.closeQuietly(stream)
        }
        return tempFile!!.absolutePath
    }

    @JvmStatic
    fun compressToJpeg(bitmap: Bitmap): ByteArrayOutputStream {
        val baos = ByteArrayOutputStream()
        // Quality 60 of 100; the whole JPEG is held in memory.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos)
        return baos
    }

    @JvmStatic
    @Throws(BitmapDecoderException::class)
    fun decodeBitmap(resolver: ContentResolver, uri: Uri, isPortrait: Boolean): Bitmap {
        // A null path fails before any decoding.
        if (uri.path == null) throw NullPointerException("URI Path should not be null")
        var sourceBitmap: Bitmap? = null
        try {
            sourceBitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ImageDecoder.decodeBitmap(ImageDecoder.createSource(resolver, uri))
            } else {
                MediaStore.Images.Media.getBitmap(resolver, uri)
            }
        } catch (e: IOException) {
            // A read error is logged and then reported as BitmapDecoderException below.
            LogFacade.log(e)
        }

        if (sourceBitmap == null) throw BitmapDecoderException("$uri")

        val matrix = Matrix()
        matrix.preRotate(rotationDegrees(uri).toFloat())
        // The code below will scale & rotate the bitmap at the same time
        val bitmap = scaleToMaxSize(sourceBitmap)
        val scaledBitmap = Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            false
        )
        return scaledBitmap
    }

    private fun rotationDegrees(uri: Uri): Int {
        // exifRotation closes its stream, so a second stream is opened to read the value
        // again.
        try {
            if (exifRotation(
                    MainApplication.instance.contentResolver.openInputStream(
                        uri
                    )
                ) >= 0
            ) {
                return exifRotation(
                    MainApplication.instance.contentResolver.openInputStream(
                        uri
                    )
                )
            } else {
                // Without EXIF orientation, falls back to the media store orientation column;
                // no cursor, row or column gives 0.
                val c = MainApplication.instance.contentResolver.query(
                    uri,
                    arrayOf(
                        MediaStore.Images.ImageColumns.DATA,
                        MediaStore.Images.ImageColumns.ORIENTATION
                    ),
                    null,
                    null,
                    null
                )
                val orientation = c?.use {
                    val index = it.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION)
                    if (index >= 0 && it.moveToFirst()) it.getInt(index) else 0
                } ?: 0
                return orientation

            }
        } catch (e: FileNotFoundException) {
        }
        return 0
    }

    @JvmStatic
    fun scaleToMaxSize(sourceBitmap: Bitmap?): Bitmap {
        if (sourceBitmap == null) throw NullPointerException("Bitmap to scale is NULL!")
        // The longer side always becomes 1200 px, so smaller images are enlarged.
        var heightScaled = 1200
        var widthScaled = 1200
        val aspectRatio = sourceBitmap.width.toDouble() / sourceBitmap.height.toDouble()
        if (sourceBitmap.height > sourceBitmap.width) {
            heightScaled = 1200
            // Portrait example: 3000x4000 gives ratio 0.75, so 900x1200.
            widthScaled = (aspectRatio * heightScaled.toDouble()).toInt()
        } else {
            widthScaled = 1200
            // Landscape or square example: 4000x3000 gives ratio 1.333, so 1200x900; the
            // result is truncated.
            heightScaled = (widthScaled / aspectRatio).toInt()
        }
        return Bitmap.createScaledBitmap(sourceBitmap, widthScaled, heightScaled, false)
    }

    // Returns -1 when the EXIF data has no orientation
    private fun exifRotation(inputStream: InputStream?): Int {
        var result = 0
        try {
            val orientation = ExifInterface(inputStream!!)
                .getAttributeInt(
                    "Orientation", 0
                )

            if(orientation == 0) return -1

            // Any other orientation value maps to 0.
            result = when (orientation) {
                3 -> {
                    180
                }
                6 -> {
                    90
                }
                8 -> {
                    270
                }
                else -> 0
            }
        } catch (ioe: IOException) {

        } finally {
            // The stream is always closed here, including on error.
            if (inputStream != null) try {
                inputStream.close()
            } catch (ex: IOException) { }
        }
        return result
    }

    /** [toBitmap], under the name the image loaders use. */
    @JvmStatic
    fun drawableToBitmap(drawable: Drawable?): Bitmap? = toBitmap(drawable)
}
