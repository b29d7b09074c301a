/*
 * Draws a faint horizontal band through the vertical middle of each line it covers, in the text
 * color at low alpha. The band reaches from the margin position to the canvas edge on the side
 * given by the paragraph direction. Its height comes from the theme's stroke width when that is
 * zero or more, and otherwise from the incoming paint's stroke width.
 */
package app;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

public final class DividerLineSpan implements LeadingMarginSpan {
    private final Rect bounds;
    private final TextTheme monitor;
    private final Paint fillPaint;

    public DividerLineSpan(TextTheme monitor) {
        this.monitor = monitor;
        this.bounds = DrawingObjects.rect();
        this.fillPaint = DrawingObjects.paint();
    }

    @Override
    public final void drawLeadingMargin(Canvas canvas, Paint paint, int xPos, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        int lineWidth = bottom - top;
        int centerY = top + (lineWidth / 2);
        // The layout's paint is copied into the reused fillPaint, so changing color and style here
        // never alters the paint used for the text itself.
        fillPaint.set(paint);
        // keep the text color, but at a low alpha
        fillPaint.setColor((fillPaint.getColor() & 0xFFFFFF) | 0x19000000);
        fillPaint.setStyle(Paint.Style.FILL);

        if (monitor.strokeWidth >= 0) {
            fillPaint.setStrokeWidth(monitor.strokeWidth);
        }

        // The stroke width is rounded, halved and rounded again: a width of 4 gives (int)4.5 = 4,
        // then 2.0 + 0.5 = 2.5, truncated to 2, so the band spans centerY - 2 to centerY + 2.
        int halfStroke = (int) ((int) (fillPaint.getStrokeWidth() + 0.5f) / 2.0f + 0.5f);
        int left;
        int right;
        if (dir > 0) {
            left = xPos;
            right = canvas.getWidth();
        } else {
            left = xPos - canvas.getWidth();
            right = xPos;
        }
        bounds.set(left, centerY - halfStroke, right, centerY + halfStroke);
        canvas.drawRect(bounds, fillPaint);
    }

    @Override
    public final int getLeadingMargin(boolean first) {
        return 0;
    }
}
