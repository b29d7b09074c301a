/*
 * Composes the live-stream screen from a view model and a mutable LivestreamUiState, choosing
 * live, full-screen, stream-less or loading content by the collected ResultState. renderScreen
 * builds callbacks for the child screens, and they write either to the view model or to the shared
 * state object, which later compositions read back. Side effects run in LaunchedEffect blocks
 * keyed on the values they react to: the ready callback, leaving on failure, one queued screen
 * event at a time, the subtitle sheet and one snackbar message at a time. Orientation is applied
 * to the hosting Activity on every composition, and colours come from a static composition local
 * whose default is defaultColors().
 */
package o

import androidx.compose.ui.Modifier
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import com.google.android.exoplayer2.ExoPlayer
import com.prirero.android.ui.livestream.model.Question
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import livestream.LivestreamUiState
import shared.LiveStreamViewModel
import o.PollUiState
import o.ScreenEvent.CollapseEvent
import o.ScreenEvent.ExpandEvent
import o.ScreenEvent.PollEvent
import o.ScreenEvent.PollLockEvent
import o.ScreenEvent.PollResetEvent
import o.ScreenEvent.QuestionEvent
import o.ScreenEvent.ReleaseEvent

object LiveStreamScreen {
    /**
     * Static local: with no provider higher in the tree, current resolves through
     * ColorsProvider.INSTANCE to defaultLiveColors.
     */
    private val colorsLocal: ProvidableCompositionLocal<LiveStreamColors> =
        staticCompositionLocalOf(ColorsProvider.INSTANCE)

    /**
     * Each literal is masked to 32 bits and shifted into the upper half of the ULong, so the lower
     * 32 bits are always zero. The background at the box below reads the first entry of the second
     * list.
     */
    private val defaultLiveColors: LiveStreamColors =
        LiveStreamColors(
            listOf(
                Color((4283058762L.toULong() and 0xffffffffUL) shl 32),
                Color((4290690750L.toULong() and 0xffffffffUL) shl 32),
                Color((4294177779L.toULong() and 0xffffffffUL) shl 32),
            ),
            listOf(
                Color.Unspecified,
                Color((4294177779L.toULong() and 0xffffffffUL) shl 32),
            ),
            listOf(
                Color((4281698299L.toULong() and 0xffffffffUL) shl 32),
                Color((4281193065L.toULong() and 0xffffffffUL) shl 32),
            ),
            Color((4294659861L.toULong() and 0xffffffffUL) shl 32),
            Color.Unspecified,
        )

    /**
     * Runs on every recomposition, so the plain lambdas below are rebuilt each time, while the
     * remember-wrapped ones keep their identity until their keys change.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    @JvmStatic
    fun renderScreen(
        viewModel: LiveStreamViewModel,
        state: LivestreamUiState,
        onPrimaryAction: () -> Unit,
        onLeave: () -> Unit,
        onExpand: () -> Unit,
        onOpenUri: (Uri) -> Unit,
        onOpenLink: (String) -> Unit,
        onReady: () -> Unit,
    ) {
        val resultState = viewModel.resultState.collectAsState()
        val scaffoldState = rememberScaffoldState()
        // Starts hidden, and skipHalfExpanded removes the half-expanded stop.
        val sheetState = rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden, skipHalfExpanded = true
        )
        val subtitleTracks = viewModel.subtitleTracks.value
        // Written on each composition, so the button follows the current track list; null and an
        // empty list both hide it.
        state.showSubtitlesButton = !subtitleTracks.isNullOrEmpty()

        val current = resultState.value
        // Static and Live both carry a poll and a question, which clear stale notification flags;
        // Loading and Failed skip this step.
        if (current != ResultState.Loading) {
            if (current is ResultState.Static) {
                updateNotifications(state, current.poll, current.question)
            } else if (current is ResultState.Live) {
                updateNotifications(state, current.poll, current.question)
            }
        }
        // A stream that could not load is left.
        if (current == ResultState.Failed) LaunchedEffect(current) { onLeave() }

        val configuration: Configuration = LocalConfiguration.current
        // Recomputed from the configuration on each composition, so a rotation updates the flag on
        // the next recomposition.
        state.portrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        // the content pager's (app.NamedValue.Content) submit button, on both screens
        state.submitLabel = common.LocalTranslations.current.translate("live-stream.polling.submit")

        // fires the ready callback once when a live stream becomes available
        val resultKey = resultState.value
        // Remembered on resultState, state and onReady, but launched keyed on the current result
        // value, so the check reruns each time the result changes: Loading then a started Live
        // fires onReady, while a later paused Live does not.
        val readyEffect = remember(resultState, state, onReady) {
            val block: suspend CoroutineScope.() -> Unit = {
                val live = resultState.value as? ResultState.Live
                if (live != null) {
                    // thirdPartyOpened limits onReady to once per state object. The stream must be
                    // started, not paused and not ended.
                    if (!live.ended && !live.paused && live.started && !state.thirdPartyOpened) {
                        state.thirdPartyOpened = true
                        onReady()
                    }
                }
            }
            block
        }
        LaunchedEffect(resultKey, block = readyEffect)

        // Remembered per state object, so child composables receive the same lambda across
        // recompositions.
        val onControlsVisibilityChange: (Boolean) -> Unit = remember(state) {
            { visible: Boolean ->
                state.topBarVisible = visible
            }
        }

        val activity = LocalContext.current as? Activity
        // Runs on every composition, so the requested orientation tracks rotationUnlocked; when
        // the context is not an Activity nothing happens.
        applyOrientation(activity, state)
        // Flips the flag first and then reapplies it, so one tap moves between the portrait lock
        // and unspecified orientation.
        val onToggleRotation: () -> Unit = {
            state.rotationUnlocked = !state.rotationUnlocked
            applyOrientation(activity, state)
        }

        val onStop: () -> Unit = remember(state) {
            {
                // Calls setPlaying(false) on the current holder, then records the stop in the
                // state.
                PlayerHolder.current().setPlaying(false)
                state.playbackStopped = true
            }
        }

        // with a single subtitle track the button toggles it, otherwise the picker sheet opens
        val onSubtitlesClick: () -> Unit = {
            val tracks = viewModel.subtitleTracks.value
            if (tracks != null && tracks.size == 1 && state.showSubtitles) {
                // A single track that is shown: clears the player's track-selection overrides of
                // type 3, then marks subtitles hidden.
                val player: ExoPlayer = PlayerHolder.current().player
                player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                    .clearOverridesOfType(3).build()
                state.showSubtitles = false
            } else {
                val sameTracks = viewModel.subtitleTracks.value
                // A single track that is hidden: selects its only track and marks subtitles shown.
                // A null list or any count other than one opens the sheet instead.
                if (sameTracks != null && sameTracks.size == 1 && !state.showSubtitles) {
                    val selectable = viewModel.subtitleTracks.value
                    if (selectable != null) {
                        val track = selectable.firstOrNull()
                        if (track != null) {
                            PlayerHolder.current().selectSubtitle(track)
                        }
                    }
                    state.showSubtitles = true
                } else {
                    state.showSubtitlesSheet = true
                }
            }
        }
        val onSendAnswer: (String, Boolean) -> Unit = { text, checked ->
            viewModel.sendAnswer(text, checked)
        }
        val onAnswerChange: (String) -> Unit = { text ->
            if (text.contains(" ") && !viewModel.multipleWordsHintShown) {
                viewModel.multipleWordsHintShown = true
                // Appending to messages queues the toast; the snackbar effect at the end of the
                // screen shows the first entry.
                val messages: List<ToastEvent> = viewModel.messages.value +
                    ToastEvent(viewModel.translator.translate("live-stream.polling.alert.multiple_word_answer_tooltip"))
                viewModel.messages.value = messages
            } else if (!text.contains(" ")) {
                viewModel.multipleWordsHintShown = false
            }
        }
        val onSubmitAnswer: (String) -> Unit = { text ->
            val poll: PollUiState? = when (val latest = viewModel.resultState.value) {
                is ResultState.Static -> latest.poll
                is ResultState.Live -> latest.poll
                ResultState.Loading, ResultState.Failed -> null
            }
            if (poll != null) {
                val submitted: List<String> = poll.userAnswers
                val duplicate: Boolean
                // Compared after trimming, so " yes" counts as a duplicate of "yes"; a duplicate
                // only queues the already-submitted toast.
                if (submitted.contains(text.trim())) {
                    val messages: List<ToastEvent> = viewModel.messages.value +
                        ToastEvent(viewModel.translator.translate("live-stream.polling.alert.already_submitted_answer"))
                    viewModel.messages.value = messages
                    duplicate = true
                } else {
                    duplicate = false
                }
                if (!duplicate) {
                    val answers: List<String> = listOf(text.trim())
                    val toastMsg: String =
                        if (poll.userAnswers.size + poll.blockedUserAnswers.size + 1 < poll.answerLimit) {
                            viewModel.translator.translate("live-stream.polling.alert.you_can_submit_more")
                        } else {
                            viewModel.translator.translate("live-stream.polling.alert.thank_you_for_answer")
                        }
                    // The toast is handed to submitAnswers rather than queued here.
                    viewModel.submitAnswers(answers, ToastEvent(toastMsg), true)
                }
            }
        }
        val onSubmitPending: () -> Unit = {
            val pendingAnswers: List<String> = state.selectedAnswers
            var pending: List<String>? = pendingAnswers
            if (state.pollLocked || pendingAnswers.isEmpty()) {
                pending = null
            }
            if (pending != null) {
                viewModel.submitPendingAnswers(pending.toList())
            }
        }

        val resultForQuestions = resultState.value
        // Null hides question asking. Static always gets a sender, Live gets one only when
        // questionsDisabled is false, and Loading and Failed get null. The key includes the
        // result, so the choice is rebuilt when the result changes.
        val onAskQuestion: ((String) -> Unit)? = remember(viewModel, resultForQuestions) {
            val live = resultState.value as? ResultState.Live
            if ((if (live != null) live.questionsDisabled else true) &&
                resultState.value !is ResultState.Static
            ) {
                null
            } else {
                { text: String ->
                    viewModel.sendQuestion(text)
                }
            }
        }

        val onSendMessage: (String) -> Unit = { text ->
            viewModel.sendMessage(text)
        }

        // Requires the background colours to be non-empty.
        val boxModifier = Modifier.fillMaxSize().background(
            localColors().current.background[0],
        )
        Box(boxModifier) {
        val screenState = resultState.value
        // Live with fullScreen shows the expanded layout, and other Live states use the regular
        // layout with the current subtitle tracks. Static shows the stream-less screen; Loading
        // and Failed show the loading content.
        if (screenState is ResultState.Live) {
            if (state.fullScreen) {
                // The expanded layout gets null in the slot after onStop and receives no answer,
                // message or link callbacks.
                ExpandedLiveContent.renderExpanded(
                    Modifier.fillMaxSize(),
                    screenState, state, onControlsVisibilityChange,
                    onToggleRotation, onSubtitlesClick, onStop, null, onAskQuestion,
                )
            } else {
                val tracks = viewModel.subtitleTracks.value
                LiveContent.renderLive(
                    screenState, tracks, state, sheetState, scaffoldState, onPrimaryAction,
                    onSendAnswer, onAnswerChange, onSubmitAnswer, onControlsVisibilityChange,
                    onToggleRotation, onSubtitlesClick, onStop, onSubmitPending, onOpenUri,
                    onOpenLink, onSendMessage, onAskQuestion, onReady,
                )
            }
        } else if (screenState is ResultState.Static) {
            app.ViewMaps.StreamLessScreen(
                screenState, state, scaffoldState, onLeave, onSendAnswer, onAnswerChange,
                onSubmitAnswer, onOpenUri, onOpenLink, onSendMessage, onAskQuestion, onSubmitPending,
            )
        } else {
            LoadingContent.renderLoading()
        }
        }

        val eventsState = viewModel.events.collectAsState()
        // Only the first event is handled per composition; the effect is keyed on the whole list,
        // so it relaunches whenever the list changes.
        val event = eventsState.value.firstOrNull()
        if (event != null) {
            val eventBlock: suspend CoroutineScope.() -> Unit = {
                if (event is ExpandEvent) {
                    // Marks both the holder and the state as expanded before notifying the caller;
                    // CollapseEvent resets both flags without a callback.
                    PlayerHolder.current().expanded = true
                    state.fullScreen = true
                    onExpand()
                } else if (event is CollapseEvent) {
                    PlayerHolder.current().expanded = false
                    state.fullScreen = false
                } else if (event is ReleaseEvent) {
                    // Read before release(), so the branch below knows whether the player was full
                    // screen: from full screen the screen is left, otherwise it stays with
                    // playerReleased set.
                    val wasExpanded: Boolean = PlayerHolder.current().expanded
                    val holder = PlayerHolder.current()
                    // The source and the subtitle selection are cleared before release().
                    holder.mediaSource = null
                    holder.selectedSubtitle = null
                    holder.release()
                    if (wasExpanded) {
                        onLeave()
                    } else {
                        state.playerReleased = true
                    }
                } else if (event is QuestionEvent) {
                    // Question and poll events only raise flags; updateNotifications clears them
                    // again when the result has no highlighted question or poll id.
                    state.showHighlighted = true
                } else if (event is PollEvent) {
                    state.showPollAnswerButton = true
                } else if (event is PollLockEvent) {
                    state.pollLocked = true
                } else if (event is PollResetEvent) {
                    // Clears the selection and unlocks the poll, so onSubmitPending can send
                    // again.
                    state.selectedAnswers.clear()
                    state.pollLocked = false
                }
                // drop the handled event from the queue
                val eventId: Long = event.id
                val queue: MutableStateFlow<List<ScreenEvent>> = viewModel.eventQueue
                do {
                    val queued = queue.value
                    val remaining = ArrayList<ScreenEvent>()
                    for (item in queued) {
                        if (item.id != eventId) {
                            remaining.add(item)
                        }
                    }
                } while (!queue.compareAndSet(queued, remaining))
            }
            LaunchedEffect(eventsState.value, block = eventBlock)
        }

        val showSheet: Boolean = state.showSubtitlesSheet
        // The block reads state.showSubtitlesSheet when it runs, and the launch key showSheet
        // makes it rerun each time the flag flips.
        val sheetEffect = remember(state, sheetState) {
            val block: suspend CoroutineScope.() -> Unit = {
                if (state.showSubtitlesSheet) {
                    // show() opens the sheet half way where it has a half-expanded state, else fully.
                    sheetState.show()
                } else {
                    sheetState.hide()
                }
            }
            block
        }
        LaunchedEffect(showSheet, block = sheetEffect)

        // Messages show one at a time: showSnackbar suspends until the snackbar is dismissed or
        // its short duration ends, then dismissMessage is called with that id. The effect is keyed
        // on the message, so a different first message cancels a pending show and starts a new
        // one.
        val message: ToastEvent? = viewModel.messages.value.firstOrNull()
        if (message != null) {
            val messageBlock: suspend CoroutineScope.() -> Unit = {
                scaffoldState.snackbarHostState.showSnackbar(
                    message.text, null, SnackbarDuration.Short
                )
                viewModel.dismissMessage(message.id)
            }
            LaunchedEffect(message, block = messageBlock)
        }
    }

    @JvmStatic
    fun localColors(): ProvidableCompositionLocal<LiveStreamColors> {
        return colorsLocal
    }

    @JvmStatic
    fun defaultColors(): LiveStreamColors {
        return defaultLiveColors
    }

    /**
     * Only clears flags and never sets them. A null poll or an empty poll id hides the poll-answer
     * button. A missing question info, a missing highlighted question or an empty question id
     * hides the highlight.
     */
    private fun updateNotifications(
        state: LivestreamUiState,
        poll: PollUiState?,
        questionInfo: QnaUiState?,
    ) {
        var questionId: String? = null
        val pollId: CharSequence? = poll?.id
        if (pollId == null || pollId.length == 0) {
            state.showPollAnswerButton = false
        }
        if (questionInfo != null) {
            val question: Question? = questionInfo.highlightedQuestion
            if (question != null) {
                questionId = question.id
            }
        }
        if (questionId == null || questionId.length == 0) {
            state.showHighlighted = false
        }
    }

    @JvmStatic
    fun applyOrientation(activity: Activity?, state: LivestreamUiState) {
        if (activity != null) {
            val unlocked: Boolean = state.rotationUnlocked
            val requestedOrientation: Int
            if (unlocked) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            } else {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            activity.requestedOrientation = requestedOrientation
        }
    }
}
