/*
 * Scrolls a pager to a fixed page when invoked, launching the animated scroll in the given scope
 * so invoke returns at once.
 */
package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PagerLaunchLambda(private val scope: CoroutineScope,
                                 private val animation: PagerAnimation,
                                 private val page: Int) : () -> Unit {
    override fun invoke() {
        scope.launch {
            animation.animateScrollToPage(page)
        }
    }
}
