package o

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException

/**
 * Draws a code (a QR code, for example) as a square black-on-white bitmap with ZXing.
 */
object QrCodeEncoder {

    /**
     * Encodes [contents] in [format] into a bitmap of [size] x [size] pixels.
     * @throws WriterException when the contents cannot be encoded in that format
     */
    @JvmStatic
    @Throws(WriterException::class)
    fun encodeAsBitmap(contents: String, format: BarcodeFormat, size: Int): Bitmap {
        val matrix = MultiFormatWriter().encode(contents, format, size, size)
        val width = matrix.width
        val height = matrix.height
        val pixels = IntArray(width * height) { index ->
            if (matrix.get(index % width, index / width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }
}
