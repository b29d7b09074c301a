package o

import com.prirero.android.ui.livestream.state.QnASorting
import androidx.compose.runtime.MutableState

/**
 * Sets the sort mode to oldest first and sets the flag to false.
 */
class SetSortOldestAction(
    private val scope: QnAState,
    private val flag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The sort is set before the flag is cleared.
        scope.sortingState.value = QnASorting.TimeAscending
        flag.value = false
    }
}
