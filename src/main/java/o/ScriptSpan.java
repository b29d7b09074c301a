package o;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * A {@link android.text.style.MetricAffectingSpan} that shrinks text and shifts its baseline down, as for subscript.
 */
public final class ScriptSpan extends MetricAffectingSpan {
    @Override
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setTextSize(textPaint.getTextSize() * 0.75f);
        // ascent is negative, so subtracting half of it shifts the baseline down. It is read after
        // shrinking: 16 becomes 12, and an ascent of -11 adds 5.
        textPaint.baselineShift -= (int) (textPaint.ascent() / 2.0f);
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        textPaint.setTextSize(textPaint.getTextSize() * 0.75f);
        // Must match updateDrawState so measured and drawn text line up.
        textPaint.baselineShift -= (int) (textPaint.ascent() / 2.0f);
    }
}
