package o

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Clears both visibility flags of the screen state, then starts the page change in a new
 * coroutine.
 */
internal class ScopeLaunchStarter(
    private val scope: PollScreenState,
    private val coroutineScope: CoroutineScope,
    private val animation: PagerState,
    private val i: Int,
) : Function0<Unit> {

    override fun invoke() {
        // Both flags are cleared before the launch, so they hide even if the page change is
        // cancelled.
        scope.showDialog.value = false
        scope.showOverlay.value = false
        coroutineScope.launch(block = ScopeLaunchStarterBody(animation, i))
    }
}
