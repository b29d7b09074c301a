package livestream

import androidx.compose.runtime.MutableState
import com.prirero.android.ui.livestream.model.Question

/** What draws the live stream's question cards (QuestionCardComposables). */
interface QuestionCardSource

/**
 * The question being answered, as its card (QuestionCardComposables.TransitionItem) shows it:
 * the user's id ([key]), whether the user upvoted it ([highlighted]) and the ids of the
 * questions answered ([selected]).
 */
data class QuestionUiState(
    val question: Question?,
    val key: String,
    val highlighted: Boolean,
    val selected: Set<String>,
)

/** Whether the card of the question being answered shows; closing the card hides it. */
class QuestionStateContext(val visibility: MutableState<Boolean>) {
    fun dismissRankingTooltip() {
        visibility.value = false
    }
}
