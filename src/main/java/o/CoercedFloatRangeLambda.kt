package o

class CoercedFloatRangeLambda(private val value: Float, private val range: ClosedFloatingPointRange<Float>, i: Int) : Function1<SemanticsReceiver, Any?> {

    // The step count is always zero, whatever is passed in.
    private val steps: Int = 0

    /**
     * The value is clamped into the range first, so 1.5 in 0..1 reports 1.
     */
    override fun invoke(p1: SemanticsReceiver): Any? {
        SemanticsProperties.setRangeInfo(p1, RangeInfo(value.coerceIn(range), range, steps))
        return Unit
    }
}
