package app

import common.ViewUtils.Localizer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A message shown under the Q&A input, such as the one for asking too often. */
data class ErrorMessageItem(val message: String)

/** The text of the Q&A input as it is typed. */
class AnswerText {
    val text = MutableStateFlow("")

    fun write(value: String) {
        text.value = value
    }
}

/**
 * The Q&A input of a live stream: it sends what the user types through [send] (the text, and
 * whether it is asked anonymously) and counts the attempts for the rate limit of
 * [submitAnswer] (app.SubmitAnswerCoroutine); the messages to show are in [answers].
 */
class QnaViewModel(private val send: suspend (text: String, anonymous: Boolean) -> Unit) {

    /** Whether a quiz takes the answers; quiz answers are not rate limited. */
    var bReadyForQuiz = false
    var attemptCount = 0
    var attemptTimeMillis = 0L
    val authPreferences: Localizer = Localizer.getInstance()

    /** The text typed into the Q&A input, as [writeAnswer] (app.WriteAnswerCoroutine) writes it. */
    val answer = AnswerText()

    internal val _answers = MutableStateFlow<List<ErrorMessageItem>>(emptyList())
    val answers: StateFlow<List<ErrorMessageItem>> = _answers

    suspend fun sendAnswer(text: String, anonymous: Boolean, quiz: Boolean) {
        send(text, anonymous)
    }

    suspend fun sendQuizAnswer(text: String, anonymous: Boolean) {
        sendAnswer(text, anonymous, true)
    }
}
