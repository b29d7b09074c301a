// Stand-in for the TextDrawable library (a letter avatar: text centred on a coloured shape; not on Maven Central), with the builder calls under the names o.UpdateViewLoadingTime calls, and its configurable builders and colour generator under the names o.AvatarStackView calls (AvatarDrawable, OverflowDrawable, ColorSource).
package o

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Color
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import kotlin.random.Random

class TextDrawable private constructor(
    private val text: String, color: Int, typeface: Typeface?, private val round: Boolean,
    private val border: Int = 0, borderColor: Int = Color.WHITE, private val width: Int = -1, private val height: Int = -1, bold: Boolean = false
) : Drawable() {

    private val shapePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = Color.WHITE
        textAlign = Paint.Align.CENTER
        if (typeface != null) this.typeface = typeface
        isFakeBoldText = bold
    }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = borderColor
        style = Paint.Style.STROKE
        strokeWidth = border.toFloat()
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        val size = Math.min(b.width(), b.height()).toFloat()
        if (round) canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), size / 2, shapePaint)
        else canvas.drawRect(b, shapePaint)
        if (border > 0) {
            if (round) canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), (size - border) / 2, borderPaint)
            else canvas.drawRect(b.left + border / 2f, b.top + border / 2f, b.right - border / 2f, b.bottom - border / 2f, borderPaint)
        }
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

    override fun getIntrinsicWidth(): Int = width

    override fun getIntrinsicHeight(): Int = height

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

    /**
     * The configurable builder: circle() picks the round shape, border() adds a 2dp outline (white unless borderColor(color)
     * gives one), width/height set the size in px, initialsStyle() writes the text bold in capitals, build() ends the
     * settings and drawableFor(text, color) makes the drawable.
     */
    open class ShapeBuilder {
        private var round = false
        private var border = 0
        private var borderColor = Color.WHITE
        private var width = -1
        private var height = -1
        private var initials = false

        fun circle(): ShapeBuilder = apply { round = true }
        fun border(): ShapeBuilder = apply { border = (2 * Resources.getSystem().displayMetrics.density).toInt() }
        fun borderColor(color: Int): ShapeBuilder = apply { borderColor = color }
        fun width(width: Int): ShapeBuilder = apply { this.width = width }
        fun height(height: Int): ShapeBuilder = apply { this.height = height }
        fun initialsStyle(): ShapeBuilder = apply { initials = true }
        fun build(): ShapeBuilder = this
        fun drawableFor(text: String, color: Int): TextDrawable =
            TextDrawable(if (initials) text.uppercase() else text, color, null, round, border, borderColor, width, height, initials)
    }

    companion object {
        @JvmStatic
        fun IconCompatParcelizer(unused: Byte): Builder = Builder()
    }
}

/** The builder of a person's initials avatar. */
class AvatarDrawable {
    class Builder : TextDrawable.ShapeBuilder()
}

/** The builder of the "+N" circle that counts avatars left out. */
class OverflowDrawable {
    class Builder : TextDrawable.ShapeBuilder()
}

/** The colour generator: DEFAULT gives one of its palette's colours (dark enough for white text) at random. */
enum class ColorSource(private vararg val palette: Int) {
    DEFAULT(0xFFD32F2F.toInt(), 0xFF1976D2.toInt(), 0xFF388E3C.toInt(), 0xFFE65100.toInt(), 0xFF7B1FA2.toInt(), 0xFF00796B.toInt());

    fun color(): Int = palette[Random.nextInt(palette.size)]
}
