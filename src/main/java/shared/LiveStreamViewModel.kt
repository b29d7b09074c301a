package shared

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue
import app.QnaViewModel
import app.sendInteractionAndUpdate
import app.submitAnswer
import app.submitInputOrReset
import app.updateQuestion
import core.EventRepository
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.LiveStreamComposeFragment
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.PollExecution
import com.prirero.android.ui.livestream.model.Question
import com.prirero.android.ui.livestream.model.Type
import com.prirero.android.ui.livestream.model.Viewers
import core.LiveStreamApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import o.LiveStreamView
import o.PollCountdownState
import o.PollUiState
import o.QnaUiState
import o.ServiceLocator
import o.WordCloudState
import o.PlayerHolder
import o.ResultState
import o.ScreenEvent
import o.ToastEvent
import common.AnalyticsTracker
import common.ViewUtils.Localizer

/**
 * The data of the live stream screen: the stream, its Q&A, its poll and its viewers.
 * It loads the stream over REST when it is made, and asks, upvotes and answers through the same
 * REST calls. As a [LiveStreamView] it takes the live updates that the live-stream signals
 * (o.LiveStreamSignalHandler) hand to the view they are bound to.
 */
class LiveStreamViewModel(
    val streamId: String,
    val navDoc: WebViewNavDoc?,
    internal val repository: LiveStreamApi = data.LiveStreamRepository(),
    private val eventProvider: () -> PrireRoEvent = { ServiceLocator.eventRepository().currentEvent },
) : ViewModel(), LiveStreamView {

    /** The stream's questions, the question being answered and the viewer's interaction, as the signals leave them. */
    data class LiveStreamData(
        val questions: List<Question>? = null,
        val question: Question? = null,
        val interaction: Interaction? = null,
    )

    /** The current event, as the view model's bodies (app.InteractionSender) read it. */
    inner class EventState {
        val event: PrireRoEvent
            get() = eventProvider()
    }

    val liveStreamId: String
        get() = streamId
    val eventState = EventState()
    val liveStreamState = MutableStateFlow(LiveStreamData())

    /** Whether the question being answered is shown (true when a new one comes). */
    val visibilityFlow = MutableSharedFlow<Boolean>(replay = 1)

    /** The Q&A input: the text typed, and the rate limit on asking. */
    var inputState by mutableStateOf(TextFieldValue(""))
    var anonymous by mutableStateOf(false)
    val qna = QnaViewModel { text, anonymous ->
        val event = event()
        if (event != null) repository.postQuestion(event, streamId, text.trim(), anonymous)
    }

    val liveStream = MutableStateFlow<LiveStream?>(null)
    val loading = MutableStateFlow(true)
    val failed = MutableStateFlow(false)

    /** Open questions, followed by the answered ones. */
    val questions: StateFlow<List<Question>> =
        liveStreamState.map { it.questions.orEmpty() }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val answeredQuestionIds = MutableStateFlow<Set<String>>(emptySet())
    val highlightedQuestion: StateFlow<Question?> =
        liveStreamState.map { it.question }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val upvotedQuestionIds = MutableStateFlow<List<String>>(emptyList())

    /** The questions by upvotes as the signals send them; empty means they are sorted here. */
    val questionsSortedByUpvotes = MutableStateFlow<List<Question>>(emptyList())

    /** The poll executions whose results are hidden again. */
    val hiddenExecutionIds = MutableStateFlow<Set<String>>(emptySet())

    val poll = MutableStateFlow<PollUiState?>(null)
    /** The stream's viewers, as the viewer's interaction (start-watching's answer, the interactions signal) last brought them. */
    val viewers: StateFlow<Viewers?> =
        liveStreamState.mapNotNull { it.interaction?.viewers }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val tags = MutableStateFlow<List<String>>(emptyList())
    val guestVisible = MutableStateFlow(false)
    val inPictureInPicture = MutableStateFlow(false)

    /** The short messages the screen still has to show, oldest first. */
    val messages = MutableStateFlow<List<ToastEvent>>(emptyList())

    /** What happened to the stream and the screen has still to handle, oldest first. */
    val eventQueue = MutableStateFlow<List<ScreenEvent>>(emptyList())
    val events: StateFlow<List<ScreenEvent>>
        get() = eventQueue

    /** Whether the hint that a word-cloud answer takes one word was shown for the words typed. */
    var multipleWordsHintShown = false

    val translator: Localizer
        get() = ServiceLocator.translator()
    val analyticsTracker: AnalyticsTracker
        get() = ServiceLocator.analytics()

    /** The text tracks of the stream's player. */
    val subtitleTracks: StateFlow<List<com.google.android.exoplayer2.Tracks.Group>?>
        get() = PlayerHolder.subtitleTracks

    /** The stream's load: an error once it failed. */
    val state: StateFlow<StreamState?> =
        failed.map { if (it) StreamState.ErrorState() else null }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The Q&A as the list shows it; null while the stream is not loaded or has no Q&A. */
    val qnaUiState: StateFlow<QnaUiState?> =
        combine(liveStream, liveStreamState, upvotedQuestionIds, questionsSortedByUpvotes) { stream, state, upvoted, sorted ->
            val all = state.questions.orEmpty()
            val highlighted = state.question
            if (stream == null || !stream.qna) {
                null
            } else {
                QnaUiState(
                    upvotingEnabled = stream.qnaUpvotingEnabled,
                    anonymousAllowed = stream.anonymousEnabled,
                    highlightedQuestion = highlighted,
                    questions = all,
                    questionsSortedByUpvotes = sorted.ifEmpty { all.sortedByDescending { it.upvotes } },
                    upvotedQuestionsIds = upvoted,
                    emptyString = "",
                    eventImageUrl = "",
                )
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The live-stream signals (websocket and player metadata), bound to this view once the stream is loaded. */
    private val signals: o.LiveStreamListener = o.LiveStreamSignalHandler()

    /** What the screen shows: nothing loaded yet, a session without a video, the stream with its player, or its failed load. */
    val resultState: StateFlow<ResultState> =
        combine(liveStream, poll, qnaUiState, viewers, state) { stream, poll, qna, watching, error ->
            if (stream == null && error != null) ResultState.Failed else ResultState.of(stream, poll, qna, navDoc, watching)
        }
            .stateIn(viewModelScope, SharingStarted.Eagerly, ResultState.Loading)

    init {
        load()
    }

    fun load() {
        viewModelScope.launch {
            loading.value = true
            failed.value = false
            val event = event()
            if (event == null) {
                failed.value = true
                loading.value = false
                return@launch
            }
            when (val result = repository.getLiveStream(event, liveStreamId)) {
                is NetworkResult.Success -> {
                    liveStream.value = result.data
                    signals.bind(this@LiveStreamViewModel, liveStreamId)
                    signals.enablePolls(result.data.poll && result.data.useWebSockets)
                    when (val watching = repository.startWatching(event, liveStreamId)) {
                        is NetworkResult.Success -> sendInteractionAndUpdate(false, 0L, watching.data)
                        else -> Unit
                    }
                }
                else -> failed.value = true
            }
            loading.value = false
        }
    }

    fun isStreaming(): Boolean = liveStream.value?.let { !it.streamLess && !it.url.isNullOrEmpty() } == true

    fun enterPipMode() {
        inPictureInPicture.value = true
        eventQueue.update { it + ScreenEvent.ExpandEvent() }
    }

    fun onPipExited() {
        inPictureInPicture.value = false
        eventQueue.update { it + ScreenEvent.CollapseEvent() }
    }

    /** Asks [text], anonymously when [anonymous], as the input's text through app.InputSubmitter (no empty text, the Q&A's rate limit). */
    fun sendAnswer(text: String, anonymous: Boolean) {
        inputState = TextFieldValue(text)
        this.anonymous = anonymous
        viewModelScope.launch { submitInputOrReset() }
    }

    /** The Q&A list's and question card's upvote and its taking back (o.LiveStreamScreen), of the question [questionId]. */
    fun sendQuestion(questionId: String) = toggleUpvote(questionId)

    fun sendMessage(questionId: String) = toggleUpvote(questionId)

    /** Sends the typed question through the Q&A's rate limit and empties the input. */
    suspend fun submitInput() {
        val text = inputState.text
        resetInput()
        qna.submitAnswer(text, anonymous)
    }

    fun resetInput() {
        inputState = TextFieldValue("")
    }

    /** Upvotes the question, or takes the upvote back when the user has already given it. */
    fun toggleUpvote(questionId: String) {
        val upvoted = questionId in upvotedQuestionIds.value
        upvotedQuestionIds.update { if (upvoted) it - questionId else it + questionId }
        liveStreamState.update { state ->
            state.copy(questions = state.questions?.map { if (it.id == questionId) it.copy(upvotes = it.upvotes + if (upvoted) -1 else 1) else it })
        }
        viewModelScope.launch {
            val ups = if (upvoted) emptyList() else listOf(questionId)
            val downs = if (upvoted) listOf(questionId) else emptyList()
            val event = event() ?: return@launch
            repository.voteQuestion(event, liveStreamId, ups, downs)
        }
    }

    /**
     * Sends [answers] to the current poll and shows [toast] once they are taken; a word cloud
     * ([wordCloud]) adds them to the words given before, the other polls replace the choice.
     */
    fun submitAnswers(answers: List<String>, toast: ToastEvent, wordCloud: Boolean) {
        val current = poll.value ?: return
        val pollId = current.id ?: return
        val sent = answers.map { it.trim() }.filter { it.isNotEmpty() }
        if (sent.isEmpty()) return
        viewModelScope.launch {
            val event = event() ?: return@launch
            when (val result = repository.submitPollAnswers(event, liveStreamId, pollId, sent)) {
                is NetworkResult.Success -> {
                    val execution = result.data
                    poll.update { state ->
                        if (state == null || state.id != pollId) {
                            state
                        } else {
                            val given = if (wordCloud) state.userAnswers + sent else sent
                            filled(state, execution).copy(
                                userAnswers = given,
                                blockedUserAnswers = if (wordCloud) state.blockedUserAnswers else given,
                                isAnswersLimitExceeded = given.size >= state.answerLimit,
                            )
                        }
                    }
                    messages.update { it + toast }
                }
                else -> Unit
            }
        }
    }

    /** Sends the answers chosen in a poll of options. */
    fun submitPendingAnswers(answers: List<String>) {
        submitAnswers(answers, ToastEvent(translator.translate("live-stream.polling.alert.thank_you_for_answer")), false)
    }

    fun dismissMessage(id: Long) {
        messages.update { list -> list.filterNot { it.id == id } }
    }

    override fun onCleared() {
        PlayerHolder.releaseCurrent()
        signals.unbind()
        event()?.let { repository.stopWatching(it, liveStreamId) }
    }

    /** The current event; null while none is chosen. */
    private fun event(): PrireRoEvent? = try {
        eventProvider()
    } catch (e: UninitializedPropertyAccessException) {
        null
    }

    // LiveStreamView: the updates of the live-stream signals

    override val isPolling: Boolean?
        get() = poll.value != null

    override val liveState: LiveStream.State
        get() = liveStream.value?.state ?: LiveStream.State.PENDING

    override fun showLiveStream(liveStream: LiveStream) {
        this.liveStream.value = liveStream
        if (liveStream.state == LiveStream.State.FINISHED) eventQueue.update { it + ScreenEvent.ReleaseEvent() }
    }

    override fun showQuestions(questions: List<Question>, answeredQuestions: List<Question>) {
        liveStreamState.update { it.copy(questions = questions + answeredQuestions) }
        answeredQuestionIds.value = answeredQuestions.map { it.id }.toSet()
    }

    override fun updateQuestion(question: Question, isVoted: Boolean) {
        liveStreamState.update { state ->
            val list = state.questions.orEmpty()
            state.copy(
                questions = if (list.any { it.id == question.id }) list.map { if (it.id == question.id) question else it } else list + question,
                question = if (state.question?.id == question.id) question else state.question,
            )
        }
        upvotedQuestionIds.update { ids ->
            when {
                isVoted && question.id !in ids -> ids + question.id
                !isVoted -> ids - question.id
                else -> ids
            }
        }
    }

    override fun hideQuestion(questionId: Long) {
        val id = questionId.toString()
        liveStreamState.update { state ->
            state.copy(questions = state.questions?.filterNot { it.id == id }, question = state.question?.takeUnless { it.id == id })
        }
    }

    override fun showQuestion(id: Long) {
        liveStreamState.update { state -> state.copy(question = state.questions?.find { it.id == id.toString() }) }
        eventQueue.update { it + ScreenEvent.QuestionEvent() }
    }

    override fun showPoll(poll: Poll, isVoted: Boolean) {
        val execution = poll.pollExecution
        if (execution == null || execution.votingClosed && !execution.showResults) {
            this.poll.value = null
            return
        }
        val incoming = this.poll.value?.id != execution.id
        this.poll.update { previous ->
            val kept = previous?.takeIf { it.id == execution.id }
            val own = liveStreamState.value.interaction?.takeIf { it.id == execution.id }?.answers.orEmpty()
            val given = kept?.userAnswers ?: own
            filled(kept, execution).let { state ->
                state.copy(
                    userAnswers = given,
                    blockedUserAnswers = if (isVoted || execution.votingClosed) given else emptyList(),
                    isAnswersLimitExceeded = isVoted || execution.votingClosed || given.size >= state.answerLimit,
                    incomingPoll = kept == null,
                )
            }
        }
        if (incoming) eventQueue.update { it + ScreenEvent.PollResetEvent() + ScreenEvent.PollEvent() }
        if (execution.votingClosed) eventQueue.update { it + ScreenEvent.PollLockEvent() }
    }

    /**
     * The poll [execution] brings, over what [kept] (the same poll as shown) had: its question, options, answer
     * limit, results, countdown and word-cloud rules and words, each kept where the execution leaves it out.
     */
    private fun filled(kept: PollUiState?, execution: PollExecution): PollUiState {
        val type = execution.type ?: kept?.type
        val cloud = kept?.wordCloudState
        return PollUiState(
            id = execution.id,
            userAnswers = kept?.userAnswers.orEmpty(),
            blockedUserAnswers = kept?.blockedUserAnswers.orEmpty(),
            results = execution.results ?: kept?.results,
            question = execution.question ?: kept?.question,
            answers = execution.answers ?: kept?.answers.orEmpty(),
            resultsReleased = execution.showResults || kept?.resultsReleased == true,
            answerLimit = execution.maxAnswers ?: kept?.answerLimit ?: 1,
            type = type,
            wordCloudState = if (type != Type.WORD_CLOUD) null else WordCloudState(
                execution.allowMultipleWords ?: cloud?.allowMultipleWords ?: false,
                // a cloud that names no limit keeps the input bar's own (o.RumRawEvent$StartView, app.StartViewNameSanitizer)
                execution.maxChars ?: cloud?.maxChars ?: 30,
                execution.words ?: cloud?.words.orEmpty(),
                cloud?.colors ?: liveStream.value?.pollsColours?.values?.toList().orEmpty(),
            ),
            pollCountdownState = execution.countdownMillis?.let { PollCountdownState(execution.votingOpenedTimestampMillis ?: 0L, it) }
                ?: kept?.pollCountdownState,
            isAnswersLimitExceeded = kept?.isAnswersLimitExceeded ?: false,
            shouldShowResultsLive = execution.showResults || kept?.shouldShowResultsLive == true,
            incomingPoll = kept == null,
        )
    }

    override fun isResultsHidden(): Boolean = poll.value?.id?.let { it in hiddenExecutionIds.value } == true

    override fun getStreamState(): LiveStream.State = liveState

    override fun onLiveChanged(isLive: Boolean) {
        liveStream.update { it?.copy(isLive = isLive) }
    }

    override fun onLiveStream(liveStream: LiveStream) = showLiveStream(liveStream)

    override fun onLiveStreamRetry(delayMillis: Long) {
        viewModelScope.launch {
            delay(delayMillis)
            val event = event() ?: return@launch
            when (val result = repository.getLiveStream(event, liveStreamId)) {
                is NetworkResult.Success -> liveStream.value = result.data
                else -> Unit
            }
        }
    }

    override fun onQuestion(question: Question?, isNew: Boolean) {
        viewModelScope.launch { updateQuestion(isNew, question) }
        if (isNew && question != null) eventQueue.update { it + ScreenEvent.QuestionEvent() }
    }

    override fun onQuestionsUpdated(questions: List<Question?>, questionsSortedByUpvotes: List<Question?>) {
        liveStreamState.update { it.copy(questions = questions.filterNotNull()) }
        this.questionsSortedByUpvotes.value = questionsSortedByUpvotes.filterNotNull()
    }

    override fun onPollUpdated(poll: Poll?, fromResultsToOptions: Boolean) {
        if (poll == null) {
            this.poll.value = null
            return
        }
        val current = this.poll.value
        val voted = current != null && current.id == poll.pollExecution?.id && current.type != Type.WORD_CLOUD && current.userAnswers.isNotEmpty()
        showPoll(poll, voted)
    }

    override fun onPollRetry(delayMillis: Long) {
        // polls come only with the signals; there is nothing to fetch again
    }

    override fun onHiddenExecutionsChanged(hiddenExecutionIds: List<*>) {
        val hidden = hiddenExecutionIds.mapNotNull { it?.toString() }.toSet()
        this.hiddenExecutionIds.value = hidden
        poll.update { state ->
            if (state?.id != null && state.id in hidden) state.copy(resultsReleased = false, shouldShowResultsLive = false) else state
        }
    }

    override fun onInteraction(withDelay: Boolean, maxDelay: Long, interaction: Interaction?) {
        viewModelScope.launch { sendInteractionAndUpdate(withDelay, maxDelay, interaction) }
    }

    override fun setGuestVisible(isGuestVisible: Boolean) {
        guestVisible.value = isGuestVisible
    }

    override fun showInteraction(isVisible: Boolean, time: Long, interaction: Interaction) {
        liveStreamState.update { it.copy(interaction = if (isVisible) interaction else null) }
    }

    override fun showTags(tags: List<String>) {
        this.tags.value = tags
    }

    /** Makes the view model from the fragment's arguments (LiveStreamComposeFragment.liveStreamArgs). */
    class Factory(private val fragment: Fragment, private val arguments: Bundle?) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val args = arguments ?: fragment.arguments
            val id = args?.getString(LiveStreamComposeFragment.LIVE_STREAM_ID_KEY).orEmpty()
            @Suppress("DEPRECATION")
            val doc = args?.getSerializable("nav_doc") as? WebViewNavDoc
            return LiveStreamViewModel(id, doc) as T
        }
    }
}
