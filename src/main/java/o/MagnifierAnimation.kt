/*
 * Crossfades from one painter to another, driven by the wall clock rather than an animation API.
 * The clock starts on the first draw. Each draw then works out the elapsed fraction and paints
 * both layers. It writes to a state field to get another frame, until the fraction reaches 1.
 * After that it drops the old painter and paints only the new one. The alpha and colour filter
 * applied by the caller are kept in state and reused on every layer.
 */
package o

import android.os.SystemClock
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.times
import kotlin.math.max

/**
 * MagnifierAnimation: a [Painter] that fades from [fromPainter] to [toPainter]
 * over [durationMs] milliseconds.
 */
class MagnifierAnimation(
    private var fromPainter: Painter?,
    private val toPainter: Painter?,
    private val contentScale: ContentScale,
    private val durationMs: Int,

    private val reversed: Boolean,
    private val preferStart: Boolean
) :
    Painter() {

    /**
     * A value of -1 means nothing has been drawn yet, so the fade is timed from the first frame,
     * not from construction.
     */
    private var startTimeMs: Long = -1
    private var finished: Boolean = false
    private val frameCount = mutableStateOf(0)
    private val progress = mutableStateOf(1.0f)
    private val colorFilterHolder = mutableStateOf<ColorFilter?>(null)

    override fun DrawScope.onDraw() {
        if (!finished) {
            val time = SystemClock.uptimeMillis()
            if (startTimeMs == -1L) {
                startTimeMs = time
            }

            // For example, with durationMs 300, 150 ms after the first frame the fraction is 0.5.
            // It is left unclamped here.
            val percentToDraw = ((time - startTimeMs).toFloat() / durationMs.toFloat())

            val newAlpha = progress.value

            // With progress 1 and fraction 0.5, the new layer gets alpha 0.5. The old layer gets
            // 0.5 when reversed, and otherwise keeps 1.
            val currentAlpha = percentToDraw.coerceIn(0f, 1f) * newAlpha
            val oldAlpha = if (reversed) {
                newAlpha - currentAlpha
            } else {
                newAlpha
            }

            finished = percentToDraw >= 1.0F
            drawLayer(fromPainter, oldAlpha)
            drawLayer(toPainter, currentAlpha)
            if (finished) {
                // Once this is null, intrinsicSize treats the old painter as Size.Zero, so only
                // the new painter's size counts.
                fromPainter = null
            } else {
                // changing the state makes the painter draw again
                frameCount.value = frameCount.value + 1
            }
        } else {
            // only draw the new one, old one lingers only for animation
            drawLayer(toPainter, progress.value)
        }
    }

    /**
     * Painters that are null or fully transparent are skipped entirely.
     */
    private fun DrawScope.drawLayer(painter: Painter?, alpha: Float) {
        if (painter != null && alpha > 0.0F) {
            val srcSize = size
            val destSize = painter.intrinsicSize

            // scale the painter's own size by the content scale when both sizes are known
            val renderedSize =
                if (destSize != Size.Unspecified && !destSize.isEmpty() && srcSize != Size.Unspecified && !srcSize.isEmpty()) {
                    // For example, an intrinsic size of 100x50 in a 200x200 area with a scale
                    // factor of 2 gives 200x100.
                    destSize * contentScale.computeScaleFactor(destSize, srcSize)
                } else {
                    srcSize
                }

            if (srcSize != Size.Unspecified && !srcSize.isEmpty()) {
                // centre the rendered size inside the draw area
                val xOffset = (srcSize.width - renderedSize.width) / 2f
                val yOffset = (srcSize.height - renderedSize.height) / 2f
                // The inset moves the origin so the rendered size sits centred. In the 200x100
                // example the offsets are 0 and 50. The offsets are negative when the content is
                // larger than the area.
                drawContext.transform.inset(xOffset, yOffset, xOffset, yOffset)

                with(painter) {
                    draw(
                        renderedSize,
                        alpha,
                        colorFilterHolder.value
                    )
                }

                // This undoes the inset so the next layer and later drawing see the original
                // bounds.
                drawContext.transform.inset(-xOffset, -yOffset, -xOffset, -yOffset)
            } else {
                with(painter) {
                    draw(
                        renderedSize,
                        alpha,
                        colorFilterHolder.value
                    )
                }
            }
        }
    }

    /**
     * Returning true tells Compose that this painter applies the alpha itself, as a multiplier on
     * the fade.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        progress.value = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        colorFilterHolder.value = colorFilter
        return true
    }

    /**
     * A null painter counts as Size.Zero. For example, 100x50 and 80x120 give 100x120. If either
     * size is Unspecified, the result falls back to one known size only when preferStart is set,
     * and otherwise is Unspecified.
     */
    override val intrinsicSize: Size
        get() {
            val srcSize = fromPainter?.intrinsicSize ?: Size.Zero
            val dstSize = toPainter?.intrinsicSize ?: Size.Zero
            val srcIsValid = srcSize != Size.Unspecified
            val dstIsValid = dstSize != Size.Unspecified

            return if (srcIsValid && dstIsValid) {
                val width = max(srcSize.width, dstSize.width)
                val height = max(srcSize.height, dstSize.height)
                Size(width, height)
            } else if (preferStart && srcIsValid) {
                srcSize
            } else if (preferStart && dstIsValid) {
                dstSize
            } else {
                // No defined size
                Size.Unspecified
            }
        }
}
