/*
 * Marks the receiver's semantics with an indeterminate range and returns Unit.
 */
package o

object DefaultMeasurePolicyLambda : Function1<SemanticsReceiver, Any?> {
    override fun invoke(receiver: SemanticsReceiver): Any? {
        SemanticsProperties.setRangeInfo(receiver, RangeInfo.indeterminate())
        return Unit
    }
}
