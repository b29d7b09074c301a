package o

import com.prirero.android.domain.model.livestream.LiveStream

/**
 * What the live-stream screen (o.LiveStreamScreen) shows: nothing loaded yet, a session without
 * a video (static), or a stream with its player (live); both carry the poll and the Q&A. A stream
 * that could not load (shared.StreamState.ErrorState) is failed: the screen leaves.
 */
sealed class ResultState {
    object Loading : ResultState()

    object Failed : ResultState()

    class Static(val stream: LiveStream, val poll: PollUiState?, val question: QnaUiState?) : ResultState()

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
        fun of(stream: LiveStream?, poll: PollUiState?, question: QnaUiState?): ResultState = when {
            stream == null -> Loading
            stream.streamLess -> Static(stream, poll, question)
            else -> {
                val ended = stream.state == LiveStream.State.FINISHED || stream.isFinished
                val started = stream.state != LiveStream.State.PENDING
                Live(stream, poll, question, started, started && !ended && !stream.isLive, ended, !stream.qna)
            }
        }
    }
}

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
