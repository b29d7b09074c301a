/*
 * Wraps another rect value and shifts its result by a fixed offset, never going below zero. Nested
 * offsets collapse into one wrapper at construction, so equality and hashing see one inner value
 * plus the summed offset.
 */
package o;

import android.graphics.RectF;

import java.util.Arrays;

public final class OffsetRectValue implements RectValue {

    private final RectValue inner;
    private final float offset;

    public OffsetRectValue(float f, RectValue rectValue) {
        float f2 = f;
        // Unwraps chains: offset 2 around offset 3 around base stores base with offset 5.
        while (rectValue instanceof OffsetRectValue) {
            f2 += ((OffsetRectValue) rectValue).offset;
            rectValue = ((OffsetRectValue) rectValue).inner;
        }
        this.inner = rectValue;
        this.offset = f2;
    }

    @Override
    public float getValue(RectF rectF) {
        // Clamps at zero: inner value 4 with offset -6 yields 0, not -2.
        return Math.max(0.0f, this.inner.getValue(rectF) + this.offset);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OffsetRectValue)) {
            return false;
        }
        OffsetRectValue offsetRectValue = (OffsetRectValue) obj;
        // Offsets are compared with ==, so 0.0f and -0.0f match here.
        return this.inner.equals(offsetRectValue.inner) && this.offset == offsetRectValue.offset;
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.inner, Float.valueOf(this.offset)});
    }
}
