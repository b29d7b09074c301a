/*
 * Converts packed sizes using a DensityScope's density and font scale. spToPx accepts only
 * sp-typed values and otherwise throws IllegalStateException. The other two methods convert both
 * packed floats with toDp or toPx and repack them, passing the unspecified value through as the
 * other type's unspecified value.
 */
package o;

import com.android.tools.r8.annotations.SynthesizedClassV2;

@SynthesizedClassV2(kind = 7, versionHash = "15f1483824cf4085ddca5a8529d873fc59a8ced2cbce67fb2b3dd9033ea03442")
public final class PackedSizeConversionsKt
{
    public static final float spToPx(final DensityScope dp, final long sp) {
        final long type = DrawContentInfo.getType(sp);
        FocusChangeState.TypeHolder typeHolder = FocusChangeState.typeHolder;
        if (FocusChangeState.isSameType(type, FocusChangeState.getSpType())) {
            // For example, 10 sp at font scale 1.5 and density 2 gives 10 × 1.5 × 2 = 30 px.
            return DrawContentInfo.getValue(sp) * dp.getFontScale() * dp.getDensity();
        }
        throw new IllegalStateException("Only Sp can convert to Px".toString());
    }
    
    public static final long toDpSize(final DensityScope dp, final long n) {
        final DrawCacheInfo.Holder holder = DrawCacheInfo.holder;
        // An unspecified input skips conversion, because converting its packed bits as numbers
        // would give a meaningless size.
        if (n != DrawCacheInfo.getUnspecified()) {
            final float dp2 = dp.toDp(DrawCacheInfo.getX(n));
            final float dp3 = dp.toDp(DrawCacheInfo.getY(n));
            // Both floats are packed into one long: first in the high 32 bits, second in the low 32 bits
            return OffsetMath.pack((long)Float.floatToIntBits(dp2) << 32 | ((long)Float.floatToIntBits(dp3) & 0xFFFFFFFFL));
        }
        final OffsetMath.Holder holder2 = OffsetMath.holder;
        return OffsetMath.getUnspecified();
    }
    
    public static final long dpSizeToIntSize(final DensityScope dp, final long n) {
        final OffsetMath.Holder holder = OffsetMath.holder;
        if (n != OffsetMath.getUnspecified()) {
            final float px = dp.toPx(OffsetMath.getX(n));
            final float px2 = dp.toPx(OffsetMath.getY(n));
            // Same packing as in toDpSize. The mask stops a negative second value's sign-extended
            // bits from overwriting the first value in the high half.
            return DrawCacheInfo.pack((long)Float.floatToIntBits(px) << 32 | ((long)Float.floatToIntBits(px2) & 0xFFFFFFFFL));
        }
        final DrawCacheInfo.Holder holder2 = DrawCacheInfo.holder;
        return DrawCacheInfo.getUnspecified();
    }
}
