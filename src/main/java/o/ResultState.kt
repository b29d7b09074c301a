package o

import app.LiveStreamInfo
import app.StreamLessModel
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.Viewers
import livestream.QuestionUiState

/**
 * What the live-stream screen (o.LiveStreamScreen) shows: nothing loaded yet, a session without
 * a video (static), or a stream with its player (live); both carry the poll and the Q&A. A stream
 * that could not load (shared.StreamState.ErrorState) is failed: the screen leaves.
 */
sealed class ResultState {
    object Loading : ResultState()

    object Failed : ResultState()

    /**
     * As the stream-less screen (app.ViewMaps.StreamLessScreen) reads it: the session details tab (the fragment's [navDoc]), the Q&A
     * and poll tabs, the poll's interaction, and the viewers tab (the [viewers] the studio list shows, where the stream shows them).
     */
    class Static(
        val stream: LiveStream,
        val poll: PollUiState?,
        val question: QnaUiState?,
        val navDoc: WebViewNavDoc? = null,
        val viewers: Viewers? = null,
    ) : ResultState(), StreamLessModel.State {
        override val primary: WebViewNavDoc? get() = navDoc
        override val session: LiveStreamInfo?
            get() = question?.let { qna ->
                val userId = currentUserId()
                val highlighted = qna.highlightedQuestion?.let { QuestionUiState(it, userId, it.id in qna.upvotedQuestionsIds, emptySet()) }
                LiveStreamInfo(highlighted, qna.anonymousAllowed, QnaState(qna, userId))
            }
        override val resource: PollUiState? get() = poll.takeIf { stream.poll }
        override val interaction: Interaction? get() = resource?.let(::pollInteraction)
        override val secondary: InteractionUiState?
            get() = (viewers ?: Viewers(null)).takeIf { stream.whoIsWatching }?.let { InteractionUiState(it.length, it.count, it.participants) }
        override val extra: TranslationsUiState? get() = null
        override val isLoading: Boolean get() = stream.isLive
        override val isExpanded: Boolean get() = question?.upvotingEnabled == true
    }

    class Live(
        val stream: LiveStream,
        val poll: PollUiState?,
        val question: QnaUiState?,
        val started: Boolean,
        val paused: Boolean,
        val ended: Boolean,
        val questionsDisabled: Boolean,
    ) : ResultState()

    companion object {
        /** The state of [stream] with its poll and Q&A; null while the stream is not loaded. */
        @JvmStatic
        fun of(stream: LiveStream?, poll: PollUiState?, question: QnaUiState?, navDoc: WebViewNavDoc? = null, viewers: Viewers? = null): ResultState = when {
            stream == null -> Loading
            stream.streamLess -> Static(stream, poll, question, navDoc, viewers)
            else -> {
                val ended = stream.state == LiveStream.State.FINISHED || stream.isFinished
                val started = stream.state != LiveStream.State.PENDING
                Live(stream, poll, question, started, started && !ended && !stream.isLive, ended, !stream.qna)
            }
        }
    }
}

/** The [poll]'s interaction as both screens' content pager (app.NamedValue.Content) reads it: its id and type, and the viewer's answers. */
internal fun pollInteraction(poll: PollUiState) = Interaction(poll.id, poll.type, poll.isAnswersLimitExceeded, poll.userAnswers)

/** A short message the screen shows once, in its snackbar. */
class ToastEvent(val text: String) {
    val id: Long = nextId++

    private companion object {
        var nextId = 0L
    }
}

/** Something that happened to the stream and that the screen handles once, in order. */
sealed class ScreenEvent {
    val id: Long = nextId++

    /** The player goes full size (picture-in-picture). */
    class ExpandEvent : ScreenEvent()

    /** The player comes back from full size. */
    class CollapseEvent : ScreenEvent()

    /** The stream is over: the player lets go. */
    class ReleaseEvent : ScreenEvent()

    /** A new question is being answered. */
    class QuestionEvent : ScreenEvent()

    /** A new poll starts. */
    class PollEvent : ScreenEvent()

    /** The poll stops taking answers. */
    class PollLockEvent : ScreenEvent()

    /** The poll takes answers anew. */
    class PollResetEvent : ScreenEvent()

    private companion object {
        var nextId = 0L
    }
}

/** The signed-in user's id in the current event; empty while none is chosen. */
internal fun currentUserId(): String = try {
    ServiceLocator.eventRepository().currentEvent.pid
} catch (e: UninitializedPropertyAccessException) {
    ""
}
