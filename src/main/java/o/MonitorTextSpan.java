/*
 * Styles a text range with a PaintStyle for both measuring and drawing; when drawing, it also
 * tints the background with a faint version of the resulting text colour.
 */
package o;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class MonitorTextSpan extends MetricAffectingSpan {

    private final PaintStyle monitor;

    public MonitorTextSpan(PaintStyle paintStyle) {
        this.monitor = paintStyle;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        this.monitor.applyTo(textPaint);
        // Background is the text colour with its alpha set to 0x19.
        textPaint.bgColor = textPaint.getColor() & 0xffffff | 0x19000000;
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        // Measuring gets only the style, because a background colour does not affect text metrics.
        this.monitor.applyTo(textPaint);
    }
}
