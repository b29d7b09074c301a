/*
 * Holds one poll's display state: question, answer options, the user's own and blocked answers,
 * float results keyed by string, and flags for answer limits and live results.
 */
package o

import com.prirero.android.ui.livestream.model.PollAnswer
import com.prirero.android.ui.livestream.model.Type

/**
 * The nullable results, wordCloudState and pollCountdownState fields let one class describe polls
 * that lack those parts.
 */
data class PollUiState(
    val id: String?,
    val userAnswers: List<String>,
    val blockedUserAnswers: List<String>,
    val results: Map<String, Float>?,
    val question: String?,
    val answers: List<PollAnswer>,
    val resultsReleased: Boolean,
    val answerLimit: Int,
    val type: Type?,
    val wordCloudState: WordCloudState?,
    val pollCountdownState: PollCountdownState?,
    val isAnswersLimitExceeded: Boolean,
    val shouldShowResultsLive: Boolean,
    val incomingPoll: Boolean
)
