// Stand-in for the TextDrawable library (a letter avatar: text centred on a coloured shape; not on Maven Central), with the builder calls under the names o.UpdateViewLoadingTime calls.
package o

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable

class TextDrawable private constructor(private val text: String, color: Int, typeface: Typeface?, private val round: Boolean) : Drawable() {

    private val shapePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = Color.WHITE
        textAlign = Paint.Align.CENTER
        if (typeface != null) this.typeface = typeface
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        val size = Math.min(b.width(), b.height()).toFloat()
        if (round) canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), size / 2, shapePaint)
        else canvas.drawRect(b, shapePaint)
        textPaint.textSize = size / 2
        canvas.drawText(text, b.exactCenterX(), b.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
    }

    override fun setAlpha(alpha: Int) {
        shapePaint.alpha = alpha
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        shapePaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /** write() opens the settings, RemoteActionCompatParcelizer(typeface) sets the font, AudioAttributesCompatParcelizer() closes them, RemoteActionCompatParcelizer() picks the round shape, read(text, color) builds. */
    class Builder {
        private var typeface: Typeface? = null
        private var round = false

        fun write(): Builder = this
        fun AudioAttributesCompatParcelizer(): Builder = this
        fun RemoteActionCompatParcelizer(typeface: Typeface?): Builder = apply { this.typeface = typeface }
        fun RemoteActionCompatParcelizer(): Builder = apply { round = true }
        fun read(text: String, color: Int): TextDrawable = TextDrawable(text, color, typeface, round)
    }

    companion object {
        @JvmStatic
        fun IconCompatParcelizer(unused: Byte): Builder = Builder()
    }
}
