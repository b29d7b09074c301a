package o

import kotlinx.coroutines.CoroutineScope

/**
 * Calls [AnimationRunner.awaitPointerRelease] for the holder's node, passing
 * [totalDelay] minus the node's current value.
 */
class NoPressGestureSuspendLambda(
    private val holder: NoPressGestureState,
    private val totalDelay: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val node = holder.node
        val stateProvider  = SuspendStateProvider.createState()
        // The remaining delay is totalDelay minus the node's current value, e.g. 500 - 200 = 300;
        // mismatched casts throw.
        AnimationRunner.awaitPointerRelease(
            node as ClickHandler,
            totalDelay - ((node.state as ValueSupplier<*>).value() as Number).toInt(),
            stateProvider,
        )
    }
}
