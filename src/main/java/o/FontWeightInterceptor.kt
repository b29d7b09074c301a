/*
 * Acts as a RecomposeCallback in which only adjustEffect changes anything, offsetting the wrapped
 * value by a fixed amount; weight, style and frame clock are returned as given.
 */
package o

/**
 * Shifts the resolved font weight by [fontWeightAdjustment], clamped to 1..1000.
 * An adjustment of 0 or [Int.MAX_VALUE] leaves the weight unchanged.
 */
data class FontWeightInterceptor(
    private val fontWeightAdjustment: Int
) : RecomposeCallback {
    override fun adjustWeight(i: Int): Int {
        return i
    }

    override fun adjustEffect(o1: EffectJobHandleA): EffectJobHandleA {
        return if (fontWeightAdjustment == 0 || fontWeightAdjustment == Int.MAX_VALUE) {
            o1
        } else {
            // For example, a value of 950 with an adjustment of 100 gives 1050, which is clamped
            // to 1000, and 400 with -500 gives 1.
            val adjustedWeight = (o1.value + fontWeightAdjustment).coerceIn(1, 1000)
            EffectJobHandleA(adjustedWeight)
        }

    }

    override fun adjustFrameClock(o1: FrameClockHandle): FrameClockHandle {
        return o1
    }

    override fun toString(): String {
        return StringBuilder().append("AndroidFontResolveInterceptor(fontWeightAdjustment=")
            .append(fontWeightAdjustment).append(')').toString()
    }

    override fun adjustStyle(i: Int): Int {
        return i
    }
}
