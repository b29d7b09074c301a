/*
 * Text span that hands the paint to the monitor with its level for both measuring and drawing, and
 * for levels 1 and 2 draws a translucent bar along the bottom of the span's last line. It reserves
 * no margin, so the bar overlays the text area. The rect and paint are fields reused on every draw
 * call.
 */
package o;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;
import android.text.style.MetricAffectingSpan;

public final class RumLeadingMarginSpan extends MetricAffectingSpan implements LeadingMarginSpan {
    private final Rect bounds = DrawingObjects.rect();
    private final Paint fillPaint = DrawingObjects.paint();
    private final int level;
    private final DatadogRumMonitor monitor;

    public RumLeadingMarginSpan(DatadogRumMonitor monitor, int level) {
        this.monitor = monitor;
        this.level = level;
    }

    @Override // android.text.style.LeadingMarginSpan
    public final int getLeadingMargin(boolean first) {
        return 0;
    }

    @Override // android.text.style.LeadingMarginSpan
    public final void drawLeadingMargin(Canvas canvas, Paint sourcePaint, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        int currentLevel = this.level;
        // Only levels 1 and 2 get a rule, drawn once at the end of the span
        if ((currentLevel == 1 || currentLevel == 2) && (text instanceof Spanned) && ((Spanned) text).getSpanEnd(this) == end) {
            Paint paint = this.fillPaint;
            // Copying the source paint starts the bar from the current text colour and settings
            // without changing the paint the layout passed in.
            paint.set(sourcePaint);
            DatadogRumMonitor datadogRumMonitor = this.monitor;
            Paint fillPaint = this.fillPaint;
            // Keep the text colour's RGB with a fixed alpha
            fillPaint.setColor((fillPaint.getColor() & 16777215) | 1258291200);
            fillPaint.setStyle(Paint.Style.FILL);
            // A negative value keeps the stroke width copied from the source paint.
            int height = datadogRumMonitor.IconCompatParcelizer;
            if (height >= 0) {
                fillPaint.setStrokeWidth(height);
            }
            float strokeWidth = this.fillPaint.getStrokeWidth();
            // A width of zero or less draws no bar.
            if (strokeWidth > 0.0f) {
                // The bar covers the last strokeWidth pixels above bottom, rounded: bottom 40 and
                // width 3 give 37.5, so the top is 37.
                int lineTop = (int) ((bottom - strokeWidth) + 0.5f);
                int width;
                // Left-to-right text runs the bar from x to the canvas width; right-to-left runs
                // it from x minus the canvas width up to x.
                if (dir > 0) {
                    width = canvas.getWidth();
                } else {
                    width = x;
                    x -= canvas.getWidth();
                }
                this.bounds.set(x, lineTop, width, bottom);
                canvas.drawRect(this.bounds, this.fillPaint);
            }
        }
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        // Drawing and measuring make the same monitor call with this level, so both see the same
        // paint changes.
        this.monitor.IconCompatParcelizer(textPaint, this.level);
    }

    @Override // android.text.style.MetricAffectingSpan
    public final void updateMeasureState(TextPaint textPaint) {
        this.monitor.IconCompatParcelizer(textPaint, this.level);
    }
}
