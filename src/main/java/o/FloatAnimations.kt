/*
 * Keeps animation helpers in singleton fields so each getter returns the same instance on every
 * call.
 */
package o

object FloatAnimations {
    /** Shared float spec. */
    private val spec = SpecFactory.create(
            0f,
            400f,
            null,
            5
    ) as MotionSpec<Float>

    /** Returns the shared float spec. */
    fun floatSpec(): MotionSpec<Float> {
        return spec
    }

    private val maxFloat: (BaseAnimation) -> Float = {
        Float.MAX_VALUE
    }

    fun maxFloatLambda(): (BaseAnimation) -> Float {
        return maxFloat
    }

    /**
     * Ignores the first two arguments; toInt truncates, so 2.9 becomes 2.
     */
    private val intValue: (BaseAnimation, Any?, Number) -> Int = { _, _, it ->
        it.toInt()
    }
}
