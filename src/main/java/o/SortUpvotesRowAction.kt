package o

import com.prirero.android.ui.livestream.state.QnASorting

/**
 * Sets the sort mode to votes _and_ sets the flag to false.
 */
internal class SortUpvotesRowAction(
    private val scope: QnAState,
    private val flag: AnimatedInt<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Selects the Upvotes sort, then clears the flag.
        scope.sortingState.setValue(QnASorting.Upvotes)
        flag.setValue(false)
    }
}
