package o

object PressGestureConstants {
    @JvmStatic
    val CONSUME_CHANGE_UNTIL_UP: MotionConfig<Float> = MotionConfig()

    @JvmStatic
    val MIN_REQUIRED_WIDTH_VERTICAL = MaterializedModifier.dpToFloat(125f)

    /**
     * Returns null for sets of at most one value, otherwise the difference
     * between the largest and the smallest value.
     */
    @JvmStatic
    fun spanOf(set: Set<Float>): SpanResult? {
        if (set.size <= 1) return null
        // The !! cannot fail, since the set has at least two values; e.g. {2, 7, 5} gives 5.
        val span = set.maxOrNull()!! - set.minOrNull()!!
        return SpanResult(span, 10.0f, 10.0f)
    }
}
