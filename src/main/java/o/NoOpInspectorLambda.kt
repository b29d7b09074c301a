/*
 * An inspector callback that records nothing about the scope it receives.
 */
package o

object NoOpInspectorLambda : Function1<InspectorInfoScope, Unit> {
    override fun invoke(p1: InspectorInfoScope) {
    }
}
