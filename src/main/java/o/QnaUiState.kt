/*
 * Immutable state for the Q&A view: two flags, an optional highlighted question, two question
 * lists, upvoted question ids and two strings.
 */
package o

import com.prirero.android.ui.livestream.model.Question

data class QnaUiState(
    val upvotingEnabled: Boolean,
    val anonymousAllowed: Boolean,
    val highlightedQuestion: Question?,
    val questions: List<Question>,
    val questionsSortedByUpvotes: List<Question>,
    val upvotedQuestionsIds: List<String>,
    val emptyString: String,
    val eventImageUrl: String
)
