/*
 * Leading-margin span that draws a text label in the margin of the line where the span starts.
 * measure records each span's text width using the hosting TextView's paint. Until then,
 * getLeadingMargin reserves only the monitor's minimum; afterwards it reserves the larger of the
 * two. Drawing copies the line's paint, measures the text again and updates measuredWidth to
 * match.
 */
package o;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.widget.TextView;

public class TextLeadingMarginSpan implements LeadingMarginSpan {

    private final Paint textPaint = PaintPool.obtain();
    private final String text;
    private final DatadogRumMonitor monitor;

    private int measuredWidth;

    /**
     * Measures the text of every span of this type in the given text with the paint of the view.
     */
    public static void measure(final TextView view, final CharSequence text) {
        if (!(text instanceof Spanned)) {
            return;
        }

        final Spanned spanned = ((Spanned) text);
        final int end = text.length();
        final TextLeadingMarginSpan[] spans = spanned.getSpans(0, end, TextLeadingMarginSpan.class);

        if (spans == null) {
            return;
        }

        final Paint paint = view.getPaint();

        for (final TextLeadingMarginSpan span : spans) {
            // Rounds to the nearest pixel: 42.5 becomes 43 and 42.4 becomes 42.
            span.measuredWidth = (int) (paint.measureText(span.text) + 0.5f);
        }
    }

    public TextLeadingMarginSpan(final DatadogRumMonitor monitor, final String text) {
        this.monitor = monitor;
        this.text = text;
    }

    @Override
    public int getLeadingMargin(final boolean first) {
        return Math.max(measuredWidth, monitor.RemoteActionCompatParcelizer);
    }

    @Override
    public void drawLeadingMargin(final Canvas canvas, final Paint paint, final int x, final int dir,
                                  final int top, final int baseline, final int bottom,
                                  final CharSequence text, final int start, final int end,
                                  final boolean first, final Layout layout) {
        if (!first) {
            return;
        }

        // only draw on the line where this span starts
        if (!(text instanceof Spanned) ||
            ((Spanned) text).getSpanStart(this) != start) {
            return;
        }

        textPaint.set(paint);

        final DatadogRumMonitor monitor = this.monitor;
        final Paint textPaint = this.textPaint;
        textPaint.setColor(textPaint.getColor());
        // A zero value keeps the stroke width copied from the line's paint.
        if (monitor.write != 0) {
            textPaint.setStrokeWidth(monitor.write);
        }
        final int textWidth = (int) (textPaint.measureText(this.text) + 0.5f);
        final int width;
        // Text wider than the minimum widens the margin to fit it; otherwise measuredWidth is
        // reset to 0, so getLeadingMargin falls back to the minimum.
        if (textWidth > monitor.RemoteActionCompatParcelizer) {
            width = textWidth;
            measuredWidth = textWidth;
        }
        else {
            width = monitor.RemoteActionCompatParcelizer;
            measuredWidth = 0;
        }
        // Right-aligns the text within the margin: for dir 1, x 0, width 60 and text width 40 it
        // starts at 20; for dir -1 and x 300 it starts at 300 - 60 + 20 = 260.
        final int startX = dir > 0 ?
                x + dir * width - textWidth :
                x + dir * width + (width - textWidth);

        canvas.drawText(this.text, startX, baseline, textPaint);
    }
}
