package o

import com.prirero.android.ui.livestream.model.PollAnswer
import o.PollUiState

/**
 * Adds/removes an answer id from the selection when an answer item is tapped.
 *
 * For single-answer polls it always replaces the selection.
 * For multi-answer polls it toggles membership, but only while [selected] is set or the
 * selection is still below the poll's answer limit.
 */
class PollAnswerToggle(
    private val multipleChoice: Boolean,
    private val selected: Boolean,
    private val selectedIds: MutableList<String>,
    private val provider: PollUiState,
    private val answer: PollAnswer,
) : () -> Unit {

    override fun invoke() {
        if (!multipleChoice) {
            selectedIds.clear()
            selectedIds.add(answer.id)
            return
        }
        // At the limit, only a tap with selected set gets through. For example, with limit 2 and 2
        // ids, unselected taps are ignored.
        if (!(selected || selectedIds.size < provider.answerLimit)) return
        // remove returns false when the id is absent, so one call either removes the id or adds
        // it.
        if (!selectedIds.remove(answer.id)) {
            selectedIds.add(answer.id)
        }
    }
}
