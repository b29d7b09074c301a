package o

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.prirero.android.ui.livestream.state.QnASorting

/**
 * State of the Q&A list: the chosen sorting of the questions, and whether the sorting menu is
 * open. Both are Compose state, so the list recomposes when they change.
 */
class QnAState(sorting: QnASorting = QnASorting.TimeAscending) {
    val sortingState: MutableState<QnASorting> = mutableStateOf(sorting)
    var sorting: QnASorting by sortingState
    val flagState: MutableState<Boolean> = mutableStateOf(false)

    /** The sorting, as the sorting row (composables.QuestionSortingRow) reads it. */
    val sortState: MutableState<QnASorting>
        get() = sortingState

    fun selectSorting(sorting: QnASorting) {
        this.sorting = sorting
    }
}
