package o

import androidx.compose.ui.node.ComposeUiNode as UiNode
import androidx.compose.ui.Modifier as UiModifier
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarDuration
import androidx.compose.ui.unit.LayoutDirection
import com.google.android.exoplayer2.ExoPlayer
import com.prirero.android.ui.livestream.model.Question
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.compose.runtime.Composer
import androidx.compose.runtime.EffectsKt as Effects

/**
 * Renders the live stream screen. It picks live, static or loading content from the view model's
 * result state, then runs effects for queued events, the subtitle sheet and toast messages.
 */
object LiveStreamScreen {
    /**
     * Colors local whose default is built lazily by ColorsProvider, which returns
     * defaultLiveColors.
     */
    private val colorsLocal: LazyHolder<LiveStreamColors> =
        StaticLazyHolder(ColorsProvider.INSTANCE)

    /**
     * Each literal is masked to 32 bits and shifted into the upper half of the ULong, so the lower
     * 32 bits are always zero. The background at the box below reads the first entry of the first
     * list.
     */
    private val defaultLiveColors: LiveStreamColors =
        LiveStreamColors(
            listOf(
                ThemeColor((4283058762L.toULong() and 0xffffffffUL) shl 32),
                ThemeColor((4290690750L.toULong() and 0xffffffffUL) shl 32),
                ThemeColor((4294177779L.toULong() and 0xffffffffUL) shl 32),
            ),
            listOf(
                ThemeColor.Default,
                ThemeColor((4294177779L.toULong() and 0xffffffffUL) shl 32),
            ),
            listOf(
                ThemeColor((4281698299L.toULong() and 0xffffffffUL) shl 32),
                ThemeColor((4281193065L.toULong() and 0xffffffffUL) shl 32),
            ),
            ThemeColor((4294659861L.toULong() and 0xffffffffUL) shl 32),
            ThemeColor.Default,
        )

    @JvmStatic
    fun renderScreen(
        viewModel: LiveStreamViewModel,
        state: LiveStreamState,
        onPrimaryAction: () -> Unit,
        onLeave: () -> Unit,
        onExpand: () -> Unit,
        onOpenUri: (Uri) -> Unit,
        onOpenLink: (String) -> Unit,
        onReady: () -> Unit,
        parentComposer: Composer,
        changed: Int,
    ) {
        // On recomposition, the scope registered at the end re-invokes this function with the same
        // arguments.
        val composer = parentComposer.startRestartGroup(-1683908606)
        val tracer = CompositionTracing.tracer
        if (tracer != null && tracer.isTracing()) {
            // trace marker for this screen
        }
        val resultState = Shared.collectAsState(viewModel.resultState, null, composer)
        val scaffoldState = ScaffoldStates.rememberScaffoldState(composer)
        val sheetState = SheetStates.rememberSheetState(
            ModalBottomSheetValue.Hidden, null, true, null, composer, 390, 10
        )
        val subtitleTracks = viewModel.subtitleTracks.value
        // True only when the track list is non-null and holds at least one track.
        state.hasSubtitles.value = !subtitleTracks.isNullOrEmpty()

        val current = resultState.value
        // Loading carries no poll or question, so notification flags are left untouched while
        // loading.
        if (current != ResultState.Loading) {
            if (current is ResultState.Static) {
                updateNotifications(state, current.poll, current.question)
            } else if (current is ResultState.Live) {
                updateNotifications(state, current.poll, current.question)
            }
        }

        val configuration = composer.consume(AndroidLocals.localConfiguration()) as Configuration
        // 1 is Configuration.ORIENTATION_PORTRAIT.
        state.isPortrait.value = configuration.orientation == 1

        // fires the ready callback once when a live stream becomes available
        val resultKey = resultState.value
        composer.startReplaceableGroup(1618982084)
        val resultChanged: Boolean = composer.changed(resultState)
        val stateChanged: Boolean = composer.changed(state)
        val readyChanged: Boolean = composer.changed(onReady)
        var readyEffect = composer.rememberedValue()
        // The block is rebuilt when resultState, state or onReady changes identity, or on the
        // first pass when nothing is remembered yet.
        if (resultChanged or stateChanged or readyChanged || readyEffect === Composer.Empty) {
            val block: suspend CoroutineScope.() -> Unit = {
                val live = resultState.value as? ResultState.Live
                if (live != null) {
                    // readyHandled limits onReady to once per state object. The stream must be
                    // started, not paused and not ended.
                    if (!live.ended && !live.paused && live.started && !state.readyHandled.value) {
                        state.readyHandled.value = true
                        onReady()
                    }
                }
            }
            readyEffect = block
            composer.updateRememberedValue(readyEffect)
        }
        composer.endReplaceableGroup()
        // Keyed on the current result value, so the check reruns each time the result changes.
        Effects.launchedEffect(resultKey, readyEffect as suspend CoroutineScope.() -> Unit, composer, 64)

        val shiftedChanged: Int = changed shr 3
        composer.startReplaceableGroup(1157296644)
        val controlsStateChanged: Boolean = composer.changed(state)
        var controlsCallback = composer.rememberedValue()
        // Remembered per state object, so children get the same lambda instance across
        // recompositions.
        if (controlsStateChanged || controlsCallback === Composer.Empty) {
            controlsCallback = { visible: Boolean ->
                state.controlsVisible.value = visible
            }
            composer.updateRememberedValue(controlsCallback)
        }
        composer.endReplaceableGroup()
        val onControlsVisibilityChange = controlsCallback as (Boolean) -> Unit

        val activity = composer.consume(AndroidLocals.localContext()) as? Activity
        // Applied on every composition, so the activity's requested orientation always follows
        // rotationUnlocked.
        applyOrientation(activity, state)
        val onToggleRotation: () -> Unit = {
            state.rotationUnlocked.value = !state.rotationUnlocked.value
            applyOrientation(activity, state)
        }

        composer.startReplaceableGroup(1157296644)
        val stopStateChanged: Boolean = composer.changed(state)
        var stopCallback = composer.rememberedValue()
        if (stopStateChanged || stopCallback === Composer.Empty) {
            // Pauses the shared player and records the stop in state.
            stopCallback = {
                Shared.playerHolder().setPlaying(false)
                state.playbackStopped.value = true
            }
            composer.updateRememberedValue(stopCallback)
        }
        composer.endReplaceableGroup()
        val onStop = stopCallback as () -> Unit

        // with a single subtitle track the button toggles it, otherwise the picker sheet opens
        val onSubtitlesClick: () -> Unit = {
            val tracks = viewModel.subtitleTracks.value
            if (tracks != null && tracks.size == 1 && state.subtitlesEnabled.value) {
                // Turning subtitles off drops the player's overrides of track type 3 and marks
                // them disabled.
                val player: ExoPlayer = Shared.playerHolder().player
                player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                    .clearOverridesOfType(3).build()
                state.subtitlesEnabled.value = false
            } else {
                val sameTracks = viewModel.subtitleTracks.value
                // A single track that is currently disabled gets selected and marked enabled.
                if (sameTracks != null && sameTracks.size == 1 && !state.subtitlesEnabled.value) {
                    val selectable = viewModel.subtitleTracks.value
                    if (selectable != null) {
                        val track = selectable.firstOrNull()
                        if (track != null) {
                            Shared.playerHolder().selectSubtitle(track)
                        }
                    }
                    state.subtitlesEnabled.value = true
                } else {
                    // A null, empty or multi-track list opens the picker sheet instead.
                    state.showSubtitlesSheet.value = true
                }
            }
        }
        val onSendAnswer: (String, Boolean) -> Unit = { text, checked ->
            viewModel.sendAnswer(text, checked)
        }
        val onAnswerChange: (String) -> Unit = { text ->
            if (text.contains(" ") && !viewModel.multipleWordsHintShown) {
                viewModel.multipleWordsHintShown = true
                val messages: List<ToastEvent> = viewModel.messages.value +
                    ToastEvent(viewModel.translator.translate("live-stream.polling.alert.multiple_word_answer_tooltip"))
                viewModel.messages.value = messages
            } else if (!text.contains(" ")) {
                viewModel.multipleWordsHintShown = false
            }
        }
        val onSubmitAnswer: (String) -> Unit = { text ->
            val poll: PollInfo? = when (val latest = viewModel.resultState.value) {
                is ResultState.Static -> latest.poll
                is ResultState.Live -> latest.poll
                // While loading there is no poll, so submitting does nothing.
                ResultState.Loading -> null
            }
            if (poll != null) {
                val submitted: List<String> = poll.submittedAnswers
                val duplicate: Boolean
                // The trimmed text is compared exactly against earlier submissions. " yes "
                // matches a stored "yes"; "Yes" does not.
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
                        if (poll.submittedAnswers.size + poll.otherAnswers.size + 1 < poll.maxAnswers) {
                            viewModel.translator.translate("live-stream.polling.alert.you_can_submit_more")
                        } else {
                            viewModel.translator.translate("live-stream.polling.alert.thank_you_for_answer")
                        }
                    viewModel.submitAnswers(answers, ToastEvent(toastMsg), true)
                }
            }
        }
        val onSubmitPending: () -> Unit = {
            val pendingAnswers: List<String> = state.pendingAnswers
            var pending: List<String>? = pendingAnswers
            if (state.pollLocked.value || pendingAnswers.isEmpty()) {
                pending = null
            }
            if (pending != null) {
                // toList() passes a snapshot, so later changes to pendingAnswers (such as the
                // clear on a poll reset) do not reach it.
                LiveStreamViewModel.submitPendingAnswers(viewModel, pending.toList())
            }
        }

        val resultForQuestions = resultState.value
        composer.startReplaceableGroup(511388516)
        val viewModelChanged: Boolean = composer.changed(viewModel)
        val resultValueChanged: Boolean = composer.changed(resultForQuestions)
        var questionCallback = composer.rememberedValue()
        // Rebuilt only when the view model or the result value changes.
        if (viewModelChanged or resultValueChanged || questionCallback === Composer.Empty) {
            val live = resultState.value as? ResultState.Live
            // A null callback disables asking. This happens while loading or for a live stream
            // with questions disabled. Static content always gets a callback.
            if ((if (live != null) live.questionsDisabled else true) &&
                resultState.value !is ResultState.Static
            ) {
                questionCallback = null
            } else {
                questionCallback = { text: String ->
                    viewModel.sendQuestion(text)
                }
            }
            composer.updateRememberedValue(questionCallback)
        }
        composer.endReplaceableGroup()
        val onAskQuestion = questionCallback as ((String) -> Unit)?

        val onSendMessage: (String) -> Unit = { text ->
            viewModel.sendMessage(text)
        }

        // Requires backgroundColors to be non-empty.
        val boxModifier = Backgrounds.background(
            SizeModifiers.fill(UiModifier.Companion),
            (composer.consume(colorsLocal) as LiveStreamColors).backgroundColors[0],
            ShapeDefaults.defaultShape(),
        )
        composer.startReplaceableGroup(733328855)
        val measurePolicy = MeasurePolicies.rememberBoxPolicy(UiAlignment.defaultAlignment(), false, composer, 0)
        composer.startReplaceableGroup(-1323940314)
        val density = composer.consume(UiLocals.density())
        val layoutDirection = composer.consume(UiLocals.layoutDirection()) as LayoutDirection
        val viewConfiguration = composer.consume(UiLocals.viewConfiguration())
        val nodeFactory = UiNode.Constructor
        val content = LayoutMaterializer.materializerOf(boxModifier)
        // Nodes can only be inserted through a UiApplier; any other applier throws.
        if (composer.applier !is UiApplier) {
            throw IllegalStateException("Invalid applier")
        }
        composer.startReusableNode()
        // A new node is created on first insertion; later passes reuse the existing one.
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        // Node properties are written with reusing disabled, then reusing is re-enabled before the
        // children are emitted.
        composer.disableReusing()
        NodeUpdates.set(composer, measurePolicy, UiNode.SetMeasurePolicy)
        NodeUpdates.set(composer, density, UiNode.SetDensity)
        NodeUpdates.set(composer, layoutDirection, UiNode.SetLayoutDirection)
        NodeUpdates.set(composer, viewConfiguration, UiNode.SetViewConfiguration)
        composer.enableReusing()
        content.invoke(NodeUpdater<UiNode>(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        composer.startReplaceableGroup(-2137368960)
        // Each branch sits in its own keyed group, so switching between live, static and loading
        // replaces the content rather than reusing it.
        val screenState = resultState.value
        if (screenState is ResultState.Live) {
            composer.startReplaceableGroup(-4963712)
            if (state.expanded.value) {
                composer.startReplaceableGroup(-4963662)
                ExpandedLiveContent.renderExpanded(
                    SizeModifiers.fill(UiModifier.Companion),
                    screenState, state, onControlsVisibilityChange,
                    onToggleRotation, onSubtitlesClick, onStop, null, onAskQuestion, composer,
                    ((changed shl 3) and 0x380) or 0xc00046,
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-4963022)
                val tracks = viewModel.subtitleTracks.value
                val shiftedBy3: Int = changed shl 3
                LiveContent.renderLive(
                    screenState, tracks, state, sheetState, scaffoldState, onPrimaryAction,
                    onSendAnswer, onAnswerChange, onSubmitAnswer, onControlsVisibilityChange,
                    onToggleRotation, onSubtitlesClick, onStop, onSubmitPending, onOpenUri,
                    onOpenLink, onSendMessage, onAskQuestion, onReady, composer,
                    (shiftedBy3 and 0x380) or 0x48 or ((changed shl 9) and 0x70000),
                    (shiftedChanged and 0x70000) or (0xe000 and shiftedChanged) or (shiftedBy3 and 0xe000000),
                )
                composer.endReplaceableGroup()
            }
            composer.endReplaceableGroup()
        } else if (screenState is ResultState.Static) {
            composer.startReplaceableGroup(-4961748)
            val shiftedBy6: Int = changed shl 6
            StaticContent.renderStatic(
                screenState, state, scaffoldState, onLeave, onSendAnswer, onAnswerChange,
                onSubmitAnswer, onOpenUri, onOpenLink, onSendMessage, onAskQuestion, onSubmitPending,
                composer,
                (changed and 0x70) or 8 or (changed and 0x1c00) or (0x1c00000 and shiftedBy6) or
                    (shiftedBy6 and 0xe000000),
                0,
            )
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(-4961128)
            LoadingContent.renderLoading(composer, 0)
            composer.endReplaceableGroup()
        }
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()

        val eventsState = Shared.collectAsState(viewModel.events, null, composer)
        // Only the first queued event is handled per pass. Removing it changes the list, and the
        // next pass takes the following one.
        val event = eventsState.value.firstOrNull()
        composer.startReplaceableGroup(1774172151)
        if (event != null) {
            val eventBlock: suspend CoroutineScope.() -> Unit = {
                if (event is ExpandEvent) {
                    Shared.playerHolder().expanded = true
                    state.expanded.value = true
                    onExpand()
                } else if (event is CollapseEvent) {
                    Shared.playerHolder().expanded = false
                    state.expanded.value = false
                } else if (event is ReleaseEvent) {
                    // Read before release, because it decides between leaving the screen and only
                    // marking the player as released.
                    val wasExpanded: Boolean = Shared.playerHolder().expanded
                    val holder = Shared.playerHolder()
                    // Source and subtitle selection are cleared on the holder before the player is
                    // released.
                    holder.mediaSource = null
                    holder.selectedSubtitle = null
                    holder.release()
                    if (wasExpanded) {
                        onLeave()
                    } else {
                        state.playerReleased.value = true
                    }
                } else if (event is QuestionEvent) {
                    state.questionNotification.value = true
                } else if (event is PollEvent) {
                    state.pollNotification.value = true
                } else if (event is PollLockEvent) {
                    state.pollLocked.value = true
                } else if (event is PollResetEvent) {
                    // A reset discards unsent answers and unlocks the poll.
                    state.pendingAnswers.clear()
                    state.pollLocked.value = false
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
            // Keyed on the whole event list, so the block runs again once the list changes.
            Effects.launchedEffect(eventsState.value, eventBlock, composer, 72)
        }
        composer.endReplaceableGroup()

        val showSheet: Boolean = state.showSubtitlesSheet.value
        composer.startReplaceableGroup(511388516)
        val sheetStateChanged: Boolean = composer.changed(state)
        val sheetChanged: Boolean = composer.changed(sheetState)
        var sheetEffect = composer.rememberedValue()
        if (sheetStateChanged or sheetChanged || sheetEffect === Composer.Empty) {
            val block: suspend CoroutineScope.() -> Unit = {
                if (state.showSubtitlesSheet.value) {
                    val target: ModalBottomSheetValue =
                        if (sheetState.anchors.value.values.contains(ModalBottomSheetValue.HalfExpanded)) {
                            ModalBottomSheetValue.HalfExpanded
                        } else {
                            ModalBottomSheetValue.Expanded
                        }
                    sheetState.animateTo(target, sheetState.animationSpec)
                } else {
                    sheetState.animateTo(ModalBottomSheetValue.Hidden, sheetState.animationSpec)
                }
            }
            sheetEffect = block
            composer.updateRememberedValue(sheetEffect)
        }
        composer.endReplaceableGroup()
        // Keyed on showSheet, so each toggle animates the sheet to its new target.
        Effects.launchedEffect(showSheet, sheetEffect as suspend CoroutineScope.() -> Unit, composer, 64)

        val textResolver = composer.consume(TextLocals.localTextResolver()) as TextResolver
        // Messages are shown one at a time. dismissMessage runs only after the snackbar returns,
        // which lets the next message appear.
        val message: ToastEvent? = viewModel.messages.value.firstOrNull()
        if (message != null) {
            val messageBlock: suspend CoroutineScope.() -> Unit = {
                scaffoldState.snackbarHost.showSnackbar(
                    textResolver.resolve(message.text), null, SnackbarDuration.Short
                )
                viewModel.dismissMessage(message.id)
            }
            Effects.launchedEffect(message, messageBlock, composer, 64)
        }

        // Passing changed or 1 marks the call as a forced re-run.
        composer.endRestartGroup()?.updateScope { nextComposer: Composer, _: Int ->
            renderScreen(
                viewModel, state, onPrimaryAction, onLeave, onExpand, onOpenUri,
                onOpenLink, onReady, nextComposer, changed or 1
            )
        }
    }

    @JvmStatic
    fun localColors(): LazyHolder<LiveStreamColors> {
        return colorsLocal
    }

    @JvmStatic
    fun defaultColors(): LiveStreamColors {
        return defaultLiveColors
    }

    /**
     * Only clears notification flags. Setting them to true is left to the Question and Poll
     * events.
     */
    private fun updateNotifications(
        state: LiveStreamState,
        poll: PollInfo?,
        questionInfo: QuestionInfo?,
    ) {
        var questionId: String? = null
        val pollId: CharSequence? = poll?.id
        // A null or empty poll id counts as no poll.
        if (pollId == null || pollId.length == 0) {
            state.pollNotification.value = false
        }
        if (questionInfo != null) {
            val question: Question? = questionInfo.question
            if (question != null) {
                questionId = question.id
            }
        }
        // A missing question or an empty id counts as no question.
        if (questionId == null || questionId.length == 0) {
            state.questionNotification.value = false
        }
    }

    @JvmStatic
    fun applyOrientation(activity: Activity?, state: LiveStreamState) {
        // Does nothing when the context is not an Activity.
        if (activity != null) {
            val unlocked: Boolean = state.rotationUnlocked.value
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
