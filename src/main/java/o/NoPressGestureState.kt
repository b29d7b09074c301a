/*
 * Groups a node, its coroutine scope and an optional pending delay.
 */
package o

import kotlinx.coroutines.CoroutineScope

class NoPressGestureState(
    val node: PointerInputNode,
    val scope: CoroutineScope,
) {
    var pendingDelay: Int? = null
}
