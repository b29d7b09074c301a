package o

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image view whose picture is clipped to rounded corners, or to an oval. */
open class ImageLayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var cornerRadius = 0f
    private var oval = false
    private val clip = Path()
    private val bounds = RectF()

    /** The corner radius in pixels. */
    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
        invalidate()
    }

    fun setOval(oval: Boolean) {
        this.oval = oval
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (!oval && cornerRadius <= 0f) {
            super.onDraw(canvas)
            return
        }
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clip.reset()
        if (oval) {
            clip.addOval(bounds, Path.Direction.CW)
        } else {
            clip.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
        }
        val saved = canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restoreToCount(saved)
    }
}
