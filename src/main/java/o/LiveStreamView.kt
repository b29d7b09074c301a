package o

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.Question

/**
 * The screen-side operations for a live stream: questions, polls, tags, guest visibility and timed
 * interactions.
 */
interface LiveStreamView {
    val isPolling: Boolean?
    fun hideQuestion(questionId: Long)
    fun showQuestion(id: Long)
    fun showLiveStream(liveStream: LiveStream)
    fun showPoll(poll: Poll, isVoted: Boolean)
    fun setGuestVisible(isGuestVisible: Boolean)
    fun showInteraction(isVisible: Boolean, time: Long, interaction: Interaction)
    val liveState: LiveStream.State
    fun showTags(tags: List<String>)
    fun updateQuestion(question: Question, isVoted: Boolean)
    /**
     * Answered questions arrive as a separate list from the open ones.
     */
    fun showQuestions(questions: List<Question>, answeredQuestions: List<Question>)

    // What the live-stream signals (LiveStreamSignalHandler) hand to the view they are bound to
    fun isResultsHidden(): Boolean
    fun getStreamState(): LiveStream.State
    fun onLiveChanged(isLive: Boolean)
    fun onLiveStream(liveStream: LiveStream)
    fun onLiveStreamRetry(delayMillis: Long)
    /** [isNew] is true when the question differs from the one shown before. */
    fun onQuestion(question: Question?, isNew: Boolean)
    fun onQuestionsUpdated(questions: List<Question?>, questionsSortedByUpvotes: List<Question?>)
    fun onPollUpdated(poll: Poll?, fromResultsToOptions: Boolean)
    fun onPollRetry(delayMillis: Long)
    fun onHiddenExecutionsChanged(hiddenExecutionIds: List<*>)
    /** Stores [interaction], or with [withDelay] fetches the viewer's interaction after a random wait up to [maxDelay]. */
    fun onInteraction(withDelay: Boolean = false, maxDelay: Long = 0L, interaction: Interaction? = null)
}
