/*
 * Each call builds a SelectionRange from the current start and end values.
 */
package o

class SelectionRangeFactory(
    private val start: ValueState<Float>,
    private val end: ValueState<Float>
) : Function0<SelectionRange> {
    override fun invoke(): SelectionRange {
        return SelectionRange(start.getValue(), end.getValue())
    }
}
