package o

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image view whose picture is clipped to rounded corners, or to an oval. */
open class ImageLayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val clip = Path()
    private val bounds = RectF()
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    /** The corner radius in pixels. */
    var cornerRadius = 0f
        set(value) {
            field = value
            invalidate()
        }

    var isOval = false
        set(value) {
            field = value
            invalidate()
        }

    /** The colour of the ring drawn along the outline. */
    var borderColor = Color.TRANSPARENT
        set(value) {
            field = value
            invalidate()
        }

    /** The width in pixels of the ring drawn along the outline; none while it is 0. */
    var borderWidth = 0f
        set(value) {
            field = value
            invalidate()
        }

    /** Whether the background drawable has been made this view's own copy. */
    var backgroundMutated = false

    private var tileModeX = Shader.TileMode.CLAMP
    private var tileModeY = Shader.TileMode.CLAMP

    /** Gives the background drawable its own state, so tinting it leaves other views alone. */
    fun refreshBackgroundDrawable(mutate: Boolean) {
        if (mutate) background?.mutate()
    }

    fun setTileModeX(mode: Shader.TileMode) {
        tileModeX = mode
    }

    fun setTileModeY(mode: Shader.TileMode) {
        tileModeY = mode
    }

    override fun onDraw(canvas: Canvas) {
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clip.reset()
        if (isOval) {
            clip.addOval(bounds, Path.Direction.CW)
        } else {
            clip.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
        }
        val saved = canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        if (borderWidth > 0f) {
            // The stroke is centred on the outline and its outer half is clipped away, so twice
            // the width leaves a ring of borderWidth inside the outline.
            borderPaint.color = borderColor
            borderPaint.strokeWidth = borderWidth * 2
            canvas.drawPath(clip, borderPaint)
        }
        canvas.restoreToCount(saved)
    }
}
