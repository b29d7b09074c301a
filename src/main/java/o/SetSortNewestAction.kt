package o

import com.prirero.android.ui.livestream.state.QnASorting
import androidx.compose.runtime.MutableState

/**
 * Sets the sort mode to newest first and sets the flag to false.
 */
class SetSortNewestAction(
    private val scope: QnAState,
    private val flag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Sets TimeDescending first, then clears the flag.
        scope.sortingState.value = QnASorting.TimeDescending
        flag.value = false
    }
}
