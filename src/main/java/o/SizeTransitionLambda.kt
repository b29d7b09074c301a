/*
 * Wraps valueSource in SlideOutVerticallyLambda and hands sizeRequesterHook a lambda that runs the
 * size transition using this coroutine scope.
 */
package o

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.sizeTransitionLambda(
    valueSource: ValueSource,
    block: suspend (CurrentSizeScope, DragObserverScope) -> Unit,
    onPrimary: (DragObserverScope) -> Unit,
    onSecondary: (DragObserverScope) -> Unit,
    onTertiary: (DragObserverScope) -> Unit,
) {
    // The cast throws ClassCastException unless valueSource is a WrapFocusRequesterBlock.
    val slideOut = SlideOutVerticallyLambda(valueSource as WrapFocusRequesterBlock)

    sizeRequesterHook(valueSource, sizeTransitionInnerLambda(slideOut, block, this, onPrimary, onSecondary, onTertiary))
}
