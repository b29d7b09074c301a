package common

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.content.ContentResolver
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.exifinterface.media.ExifInterface
import com.prirero.android.exception.BitmapDecoderException
import o.LogFacade
import o.MainApplication
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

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

    /** A copy of the whole window of [view], taken through its drawing cache. */
    @JvmStatic
    fun captureRootView(view: View): Bitmap {
        val v = view.rootView
        v.isDrawingCacheEnabled = true
        val b = Bitmap.createBitmap(v.drawingCache)
        v.isDrawingCacheEnabled = false
        return b
    }

    /**
     * Writes [stream] to a temporary file named after [namePrefix] in the external cache while
     * external storage is mounted, else in the internal cache, and gives its path.
     */
    @JvmStatic
    fun saveToCache(stream: ByteArrayInputStream, namePrefix: String): String {
        try {
            val context = MainApplication.instance
            val mediaStorage =
                if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) context.externalCacheDir
                else context.cacheDir
            val tempFile = File.createTempFile(namePrefix, null, mediaStorage)
            tempFile.outputStream().use { stream.copyTo(it) }
            return tempFile.absolutePath
        } catch (e: Exception) {
            val msg = "Unable to send image $namePrefix"
            LogFacade.logException(e)
            throw IllegalArgumentException(msg, e)
        } finally {
            stream.close()
        }
    }

    /** The bitmap as a JPEG of quality 60, held in memory. */
    @JvmStatic
    fun compressToJpeg(bitmap: Bitmap): ByteArrayOutputStream {
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos)
        return baos
    }

    /**
     * The picture at [uri], turned upright by its EXIF (else media store) orientation, with its
     * longer side scaled to 1200 px.
     */
    @JvmStatic
    @Throws(BitmapDecoderException::class)
    fun decodeBitmap(resolver: ContentResolver, uri: Uri, isPortrait: Boolean): Bitmap {
        if (uri.path == null) throw NullPointerException("URI Path should not be null")
        var sourceBitmap: Bitmap? = null
        try {
            sourceBitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ImageDecoder.decodeBitmap(ImageDecoder.createSource(resolver, uri))
            } else {
                @Suppress("DEPRECATION")
                MediaStore.Images.Media.getBitmap(resolver, uri)
            }
        } catch (e: IOException) {
            LogFacade.logException(e)
        }
        if (sourceBitmap == null) throw BitmapDecoderException("$uri")
        val matrix = Matrix()
        matrix.preRotate(rotationDegrees(resolver, uri).toFloat())
        val bitmap = scaleToMaxSize(sourceBitmap)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
    }

    /** Scales so that the longer side is 1200 px, so smaller pictures are enlarged. */
    @JvmStatic
    fun scaleToMaxSize(sourceBitmap: Bitmap): Bitmap {
        val aspectRatio = sourceBitmap.width.toDouble() / sourceBitmap.height.toDouble()
        return if (sourceBitmap.height > sourceBitmap.width) {
            Bitmap.createScaledBitmap(sourceBitmap, (aspectRatio * 1200).toInt(), 1200, false)
        } else {
            Bitmap.createScaledBitmap(sourceBitmap, 1200, (1200 / aspectRatio).toInt(), false)
        }
    }

    private fun rotationDegrees(resolver: ContentResolver, uri: Uri): Int {
        try {
            val exif = exifRotation(resolver.openInputStream(uri))
            if (exif >= 0) return exif
            resolver.query(uri, arrayOf(MediaStore.Images.ImageColumns.ORIENTATION), null, null, null)?.use { c ->
                if (c.moveToFirst()) return c.getInt(0)
            }
        } catch (e: FileNotFoundException) {
        }
        return 0
    }

    /** Degrees from the EXIF orientation; -1 when there is none. Closes the stream. */
    private fun exifRotation(inputStream: InputStream?): Int {
        if (inputStream == null) return 0
        return try {
            inputStream.use {
                when (ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)) {
                    0 -> -1
                    3 -> 180
                    6 -> 90
                    8 -> 270
                    else -> 0
                }
            }
        } catch (ioe: IOException) {
            0
        }
    }
}
