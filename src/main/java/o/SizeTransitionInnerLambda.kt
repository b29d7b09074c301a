/*
 * Builds a suspend lambda with a ValueSource receiver which, when invoked, passes a
 * sizeTransitionBlock built from the given arguments to runInScope.
 */
package o

import kotlinx.coroutines.CoroutineScope

internal fun sizeTransitionInnerLambda(
    slideOut: SlideOutVerticallyLambda,
    block: suspend (CurrentSizeScope, DragObserverScope) -> Unit,
    scope: CoroutineScope,
    onPrimary: (DragObserverScope) -> Unit,
    onSecondary: (DragObserverScope) -> Unit,
    onTertiary: (DragObserverScope) -> Unit,
): suspend ValueSource.() -> Unit = {
    runInScope(sizeTransitionBlock(slideOut, block, scope, onPrimary, onSecondary, onTertiary))
}
