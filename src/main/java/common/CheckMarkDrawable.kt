package common

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** The mark of a session the user is registered for: a white tick on a green circle. */
class CheckMarkDrawable : Drawable() {

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF1F9449.toInt() }
    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        val size = minOf(b.width(), b.height()).toFloat()
        val left = b.exactCenterX() - size / 2
        val top = b.exactCenterY() - size / 2
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), size / 2, circlePaint)
        tickPaint.strokeWidth = size / 10
        val tick = Path().apply {
            moveTo(left + size * 0.28f, top + size * 0.52f)
            lineTo(left + size * 0.44f, top + size * 0.68f)
            lineTo(left + size * 0.72f, top + size * 0.36f)
        }
        canvas.drawPath(tick, tickPaint)
    }

    override fun setAlpha(alpha: Int) {
        circlePaint.alpha = alpha
        tickPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        circlePaint.colorFilter = colorFilter
        tickPaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun getIntrinsicWidth(): Int = 48

    override fun getIntrinsicHeight(): Int = 48
}
