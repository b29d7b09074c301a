/*
 * Draws one table row as a replacement span, laying out each cell's text with StaticLayout in an
 * equal-width column and painting an optional highlight fill and grid borders. Layouts are built
 * in draw once the row width is known, so getSize reports zero width and leaves font metrics alone
 * until a first draw; after that it sizes the line to the tallest cell plus padding. When drawn
 * heights differ from the measured one, or an inline drawable in a cell invalidates, the listener
 * is told so the host can measure again.
 */
package common

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.ReplacementSpan

class TableRowSpan(
    private val style: TableTheme,
    private val cells: List<Cell>,
    fakeBold: Boolean,
    highlighted: Boolean
) : ReplacementSpan() {
    private val fakeBold: Boolean
    private val highlighted: Boolean
    /**
     * Zero until the first draw; a changed width rebuilds every layout.
     */
    private var totalWidth = 0
    private val rect = Rect()
    var listener: OnLayoutChangedListener? = null
    private val fillPaint: Paint
    /**
     * Tallest cell height as last measured in getSize; draw compares against it to detect a stale
     * measurement.
     */
    private var contentHeight = 0
    private val layouts: MutableList<Layout>
    private val textPaint: TextPaint

    class Cell(val alignment: Int, val text: CharSequence) {
        override fun toString(): String {
            return "Cell{alignment=" + alignment + ", text=" + text + '}'
        }
    }

    interface OnLayoutChangedListener {
        fun onLayoutChanged()
    }

    init {
        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        layouts = ArrayList(cells.size)
        textPaint = TextPaint()
        this.fakeBold = fakeBold
        this.highlighted = highlighted
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (layouts.size > 0 && fm != null) {
            var maxHeight = 0
            for (layout in layouts) {
                val height = layout.height
                if (height <= maxHeight) continue
                maxHeight = height
            }
            contentHeight = maxHeight
            // Reserves the tallest cell plus padding on both sides above the baseline, e.g. height
            // 40 and padding 8 give ascent -56 and descent 0.
            fm.ascent = -(maxHeight + (style.padding shl 1))
            fm.descent = 0
            fm.top = fm.ascent
            fm.bottom = 0
        }
        return totalWidth
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val width = SpanUtils.width(canvas, text)
        if (totalWidth != width) {
            totalWidth = width
            if (paint is TextPaint) textPaint.set(paint as TextPaint) else textPaint.set(paint)
            textPaint.setFakeBoldText(fakeBold)
            val max = cells.size
            val padding: Int = style.padding
            // Column width rounded, minus padding on both sides: width 300, three cells and
            // padding 8 give 100 - 16 = 84 px for text.
            val availWidth = ((totalWidth.toFloat() / max).toFloat() + .5f).toInt() - (padding shl 1)
            layouts.clear()
            for (i in cells.indices) {
                addLayout(i, availWidth, cells[i])
            }
        }
        val padding: Int = style.padding
        val cellCount = layouts.size
        val cellWidth = ((totalWidth.toFloat() / cellCount).toFloat() + .5f).toInt()
        // Rounding remainder: width 302 over three cells gives cellWidth 101 against 100 by
        // integer division, so spacing 1 pulls the last right border back inside the row.
        val cellSpacing = cellWidth - totalWidth / cellCount
        if (!fakeBold && highlighted) {
            // Keeps the fill's current RGB and sets alpha 0x16 for a faint highlight; bold rows
            // never get it.
            fillPaint.color = fillPaint.color and 0x00ffffff or 0x16000000
            fillPaint.style = Paint.Style.FILL
        } else {
            fillPaint.color = 0
            fillPaint.style = Paint.Style.FILL
        }
        if (fillPaint.color != 0) {
            val count = canvas.save()
            try {
                rect[0, 0, totalWidth] = bottom - top
                canvas.translate(x, top.toFloat())
                canvas.drawRect(rect, fillPaint)
            } finally {
                canvas.restoreToCount(count)
            }
        }
        fillPaint.set(paint)
        fillPaint.color = fillPaint.color and 0x00ffffff or 0x4b000000
        fillPaint.style = Paint.Style.FILL
        var borderWidth = style.strokeWidth
        // -1 takes the border width from the paint's stroke width
        if (borderWidth == -1) borderWidth = (fillPaint.strokeWidth + .5f).toInt()
        val drawGrid = borderWidth > 0
        val rowHeight = bottom - top
        // A quarter of the spare height pushes text down, e.g. row 60 and content 40 give offset
        // 5.
        val topOffset = (rowHeight - contentHeight) / 4
        // the top border is drawn only for the row where the table span starts
        val drawTopBorder = drawGrid &&
            (text as Spanned).getSpans(start, end, TableSpan::class.java).let {
                it != null && it.isNotEmpty() && text is Spanned &&
                    (text as Spanned).getSpanStart(it[0]) == start
            }
        if (drawGrid) {
            // The horizontal rects run from x to totalWidth; the bottom border is drawn for every
            // row, so each following row needs no top border of its own.
            rect[x.toInt(), top, totalWidth] = top + borderWidth
            if (drawTopBorder) canvas.drawRect(rect, fillPaint)
            rect[x.toInt(), bottom - borderWidth, totalWidth] = bottom
            canvas.drawRect(rect, fillPaint)
        }
        val halfBorder = borderWidth / 2
        // Vertical borders start below the top border when one is drawn and stop above the bottom
        // border, so the lines do not overlap.
        val verticalOffset = if (drawTopBorder) borderWidth else 0
        val cellBottom = rowHeight - borderWidth
        var maxHeight = 0
        for (idx in 0 until cellCount) {
            val layout = layouts[idx]
            val count = canvas.save()
            canvas.translate(cellWidth * idx + x, top.toFloat())
            try {
                if (drawGrid) {
                    // The first cell's left border sits inside the cell; inner borders straddle
                    // the column boundary by half the width on each side.
                    if (idx == 0) {
                        rect[0, verticalOffset, borderWidth] = cellBottom
                    } else {
                        rect[-halfBorder, verticalOffset, halfBorder] = cellBottom
                    }
                    canvas.drawRect(rect, fillPaint)
                    if (idx == cellCount - 1) {
                        // The last cell also gets a right border, ending at cellWidth -
                        // cellSpacing so rounding does not push it past the row.
                        rect[cellWidth - borderWidth - cellSpacing, verticalOffset, cellWidth - cellSpacing] =
                            cellBottom
                        canvas.drawRect(rect, fillPaint)
                    }
                }
                canvas.translate(padding.toFloat(), (topOffset + padding).toFloat())
                layout.draw(canvas)
                if (layout.height > maxHeight) maxHeight = layout.height
            } finally {
                canvas.restoreToCount(count)
            }
        }
        // Layouts drawn taller or shorter than getSize measured mean the line height is stale.
        if (contentHeight != maxHeight) listener?.onLayoutChanged()
    }

    private fun addLayout(index: Int, width: Int, cell: Cell) {
        // rebuilds this cell's layout when one of its drawables invalidates
        val callback: Runnable = object : Runnable {
            override fun run() {
                // Does nothing while no listener is set; otherwise the rebuilt layout keeps the
                // original index and width.
                val cb = listener
                if (cb != null) {
                    layouts.removeAt(index)
                    addLayout(index, width, cell)
                    cb.onLayoutChanged()
                }
            }
        }
        val text = if (cell.text is Spannable) cell.text as Spannable else SpannableString(cell.text)
        val layout = StaticLayout(
            text, textPaint, width,
            when (cell.alignment) {
                1 -> Layout.Alignment.ALIGN_CENTER
                2 -> Layout.Alignment.ALIGN_OPPOSITE
                else -> Layout.Alignment.ALIGN_NORMAL
            },
            1.0f, 0f, false
        )
        LayoutAttacher.attach(text, layout)
        installCallbacks(text, callback)
        layouts.add(index, layout)
    }

    private fun installCallbacks(text: Spannable, callback: Runnable) {
        val spans: Array<InlineDrawableSpan> = text.getSpans(0, text.length, InlineDrawableSpan::class.java)
        if (spans == null || spans.isEmpty()) return
        for (span: InlineDrawableSpan in spans) {
            val data: InlineDrawable = span.drawData
            // Only drawables without a callback get one, so a rebuild keeps the first callback
            // instead of replacing it.
            if (data.callback == null) {
                data.attachCallback(InvalidateCallback(callback))
            }
        }
    }

    internal abstract class DrawableCallbackBase : Drawable.Callback {
        override fun invalidateDrawable(who: Drawable) {}
        override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {}
        override fun unscheduleDrawable(who: Drawable, what: Runnable) {}
    }
}
