package o

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * Placeholder art for the icons the theme colours: each draws one solid shape in the colour it is
 * given (black without one), over its background colour when it has one.
 */
abstract class ThemeIcon(color: Int?, private val background: Int?) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color ?: Color.BLACK }

    protected abstract fun shape(bounds: RectF): Path

    override fun draw(canvas: Canvas) {
        background?.let { canvas.drawColor(it) }
        canvas.drawPath(shape(RectF(bounds)), paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

/** A selected row's check mark: a filled circle. */
class CheckDrawable(color: Int?, background: Int?) : ThemeIcon(color, background) {
    override fun shape(bounds: RectF) = Path().apply { addOval(inset(bounds, 8f), Path.Direction.CW) }
}

/** The other check mark: a filled square. */
class CheckDrawableAlt(color: Int?, background: Int?) : ThemeIcon(color, background) {
    override fun shape(bounds: RectF) = Path().apply { addRect(inset(bounds, 8f), Path.Direction.CW) }
}

/** A row's disclosure indicator: a triangle pointing right. */
class DisclosureIcon(color: Int?) : ThemeIcon(color, null) {
    override fun shape(bounds: RectF) = inset(bounds, 6f).let {
        Path().apply { moveTo(it.left, it.top); lineTo(it.right, it.centerY()); lineTo(it.left, it.bottom); close() }
    }
}

/** An expandable group's indicator: a triangle pointing down. */
class ExpanderIcon(color: Int?) : ThemeIcon(color, null) {
    override fun shape(bounds: RectF) = inset(bounds, 6f).let {
        Path().apply { moveTo(it.left, it.top); lineTo(it.right, it.top); lineTo(it.centerX(), it.bottom); close() }
    }
}

/** [bounds] shrunk on every side by a [divisor]th of its smaller side. */
private fun inset(bounds: RectF, divisor: Float): RectF {
    val margin = minOf(bounds.width(), bounds.height()) / divisor
    return RectF(bounds.left + margin, bounds.top + margin, bounds.right - margin, bounds.bottom - margin)
}
