/*
 * Suspending effect body that scrolls the pager to the index in lastSize.element, reading the
 * current page from its State and returning early when the two already match.
 */
package app

import androidx.compose.runtime.State
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class StartResourceLaunchEffect(
    private val animation: PagerStateHolder,
    private val lastSize: Ref.IntRef,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only scroll when the current page differs from the target.
        if (((animation.currentPage as State<*>).value as Number).toInt() == lastSize.element) {
            return
        }
        PagerStateHolder.scrollToPage(animation, lastSize.element)
    }
}
