/*
 * Reads the current value from the argument's position source, drags the controller by its change
 * from the stored last value, then stores a fresh reading as the new last value.
 */
package o

import kotlin.jvm.internal.Ref

internal class DragDeltaLambda(
    private val dragController: DragController,
    private val lastValue: Ref.FloatRef
) : Function1<AudioSourceAccessException, Unit> {
    override fun invoke(e: AudioSourceAccessException) {
        val current = (e.position.source as ValueSupplier).current()
        dragController.dragBy(current.toFloat() - lastValue.element)
        lastValue.element = (e.position.source as ValueSupplier).current().toFloat()
    }
}
