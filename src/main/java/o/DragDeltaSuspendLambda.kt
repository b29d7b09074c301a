/*
 * Drags the given controller by the stored delta minus the supplier's current value.
 */
package o

internal class DragDeltaSuspendLambda(
    private val delta: Float,
    private val source: TapTargetSource
) : suspend (DragController) -> Unit {

    override suspend fun invoke(dragController: DragController) {
        dragController.dragBy(
            delta - (source.supplier.current().toFloat())
        )
    }
}
