package o;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Shrinks text to three quarters of its size and raises it by half the ascent.
 */
public final class SmallTextSpan extends MetricAffectingSpan {

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setTextSize(tp.getTextSize() * 0.75F);
        // Ascent is negative and read after shrinking, so size 20 becomes 15 and the text moves
        // up.
        int topShift = (int) (tp.ascent() / 2);
        tp.baselineShift += topShift;
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        tp.setTextSize(tp.getTextSize() * 0.75F);
        int topShift = (int) (tp.ascent() / 2);
        tp.baselineShift += topShift;
    }
}
