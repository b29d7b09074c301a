/*
 * Draws a list-style bullet in a paragraph's leading margin, which is blockMargin wide. The bullet
 * is a filled oval for shape 0, a stroked oval for shape 1 and a filled square otherwise. Its size
 * comes from the paint's text height, capped by the margin. It is centred on the text's x-height
 * around the baseline. On API 24 and 25 the horizontal position is computed from the layout width
 * instead of from x.
 */
package app

import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import kotlin.math.max
import kotlin.math.min

class RoundedLeadingMarginSpan(
    private val monitor: SpanTheme,
    private val shape: Int
) : LeadingMarginSpan {
    private val fillPaint = DrawingObjects.paint()
    private val rectF = DrawingObjects.rectF()
    private val rect = DrawingObjects.rect()

    override fun getLeadingMargin(first: Boolean): Int = monitor.blockMargin

    override fun drawLeadingMargin(
        canvas: Canvas,
        p: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout
    ) {
        // Only the first line of the paragraph where this span starts gets a bullet; wrapped lines
        // and other paragraphs are skipped.
        if (!first || !(text is Spanned && text.getSpanStart(this) == start)) return

        fillPaint.set(p)
        fillPaint.color = fillPaint.color
        // A zero width keeps the stroke width copied from the text paint.
        val writeFactor = monitor.bulletStrokeWidth
        if (writeFactor != 0) {
            fillPaint.strokeWidth = writeFactor.toFloat()
        }

        // Saving the canvas and restoring it in finally returns the canvas to its earlier state
        // even if drawing throws.
        val count = canvas.save()
        try {
            val maxWidth = monitor.blockMargin

            val value = fillPaint.descent() - fillPaint.ascent() + .5f
            val heightOfText = value.toInt()
            // Example: blockMargin 24 and descent minus ascent of 19.6 give value 20.1 and
            // heightOfText 20; effectiveHeight is min(24, 20) / 2 = 10, and spaceSide is (24 - 10)
            // / 2 = 7.
            val effectiveHeight = min(monitor.blockMargin, heightOfText) / 2
            val spaceSide = (maxWidth - effectiveHeight) / 2

            val offset: Int
            val spanLeft: Int
            val spanRight: Int

            if (Legacy) {
                val contentSize = layout.width - maxWidth * shape
                offset = if (dir < 0) x - contentSize else maxWidth * shape - x
                val left = x + spaceSide * dir
                val right = left + effectiveHeight * dir
                spanLeft = min(left, right) + offset * dir
                spanRight = max(left, right) + offset * dir
            } else {
                // With dir > 0 and x = 0, spanLeft = 0 + 7 = 7 and spanRight = 17, centring the
                // bullet in the margin.
                offset = if (dir > 0) x else x - maxWidth
                spanLeft = offset + spaceSide
                spanRight = spanLeft + effectiveHeight
            }

            // Ascent is negative, so this is half the x-height offset above the baseline; with
            // ascent -15 and descent 4.6 it is -4.7, truncated to -4.
            val xOffset = (fillPaint.descent() + fillPaint.ascent()) / 2.0f + 0.5f

            // Continuing the example, the bullet spans baseline - 9 to baseline + 1.
            val spanTop = baseline + xOffset.toInt() - effectiveHeight / 2
            val spanBottom = spanTop + effectiveHeight

            if (shape == 0 || shape == 1) {
                val spanTopF = spanTop.toFloat()
                val spanBottomF = spanBottom.toFloat()
                // Indexed set assigns left, top, right and bottom of the RectF in one call.
                rectF[spanLeft.toFloat(), spanTopF, spanRight.toFloat()] = spanBottomF

                fillPaint.style = if (shape == 0) Paint.Style.FILL else Paint.Style.STROKE
                canvas.drawOval(rectF, fillPaint)
            } else {
                rect[spanLeft, spanTop, spanRight] = spanBottom

                fillPaint.style = Paint.Style.FILL

                canvas.drawRect(rect, fillPaint)
            }
        } finally {
            canvas.restoreToCount(count)
        }
    }

    companion object {
        private val Legacy = Build.VERSION.SDK_INT == 24 || Build.VERSION.SDK_INT == 25
    }
}
