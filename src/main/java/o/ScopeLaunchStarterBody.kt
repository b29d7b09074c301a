/*
 * Jumps the pager to page i without animation; ScopeLaunchStarter launches this body in a
 * coroutine.
 */
package o

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

internal class ScopeLaunchStarterBody(
    private val animation: PagerState,
    private val i: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        animation.scrollToPage(i)
    }
}
