package o

import com.prirero.android.ui.livestream.state.QnASorting
import androidx.compose.runtime.MutableState

/**
 * Sets the sort mode to votes _and_ sets the flag to false.
 */
internal class SortUpvotesRowAction(
    private val scope: QnAState,
    private val flag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Selects the Upvotes sort, then clears the flag.
        scope.sortingState.value = QnASorting.Upvotes
        flag.value = false
    }
}
