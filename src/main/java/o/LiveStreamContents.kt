package o

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.RadioButton
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import app.NamedValue
import app.PagerStateHolder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.drop
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import app.submitInputOrReset
import app.writeAnswer
import app.CaptionOption
import app.CaptionsState
import app.MainThreadExecutor
import androidx.compose.runtime.MutableState
import kotlin.reflect.KMutableProperty0
import com.google.android.exoplayer2.Tracks
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.livestream.model.Question
import com.prirero.android.ui.livestream.model.Viewers
import com.prirero.android.ui.livestream.model.WordCloudEntry
import com.prirero.holcim19.R
import common.LocalAppColors
import common.LocalTranslations
import common.VideoPlayerView
import kotlinx.coroutines.launch
import livestream.LivestreamUiState
import livestream.QuestionStateContext
import livestream.QuestionUiState
import shared.LiveStreamViewModel

/**
 * The stream with its player (o.LiveStreamScreen), drawn by the first commit's studio body (o.StudioScreenBodyLambda): the
 * player on top, then the viewers, the question being answered, and the Q&A and poll tabs; the subtitle tracks in a bottom sheet.
 */
object LiveContent {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    @JvmStatic
    fun renderLive(
        live: ResultState.Live,
        tracks: List<Tracks.Group>?,
        state: LivestreamUiState,
        sheetState: ModalBottomSheetState,
        scaffoldState: ScaffoldState,
        onPrimaryAction: () -> Unit,
        onSendAnswer: (String, Boolean) -> Unit,
        onAnswerChange: (String) -> Unit,
        onSubmitAnswer: (String) -> Unit,
        onControlsVisibilityChange: (Boolean) -> Unit,
        onToggleRotation: () -> Unit,
        onSubtitlesClick: () -> Unit,
        onStop: () -> Unit,
        onSubmitPending: () -> Unit,
        onOpenUri: (Uri) -> Unit,
        onOpenLink: (String) -> Unit,
        onSendMessage: (String) -> Unit,
        onAskQuestion: ((String) -> Unit)?,
        onReady: () -> Unit,
    ) {
        // the first commit's body (o.StudioScreenBodyLambda): the captions sheet, below the 16:9 video while it is shown, over the studio screen
        val isVideoShown = remember(state, live.stream.url) { derivedStateOf { !live.stream.url.isNullOrEmpty() && !state.playerReleased } }
        val tabs = liveTabs(live.stream, live.question, live.poll)
        val translator = LocalTranslations.current
        BoxWithConstraints {
            StudioScreenBodyLambda(
                LiveStreamScreen.localColors().current, sheetState, 0, StudioStateUi(state, isVideoShown), live, tracks,
                onPrimaryAction, onControlsVisibilityChange, onToggleRotation, onSubtitlesClick, onStop, onReady, onAskQuestion,
                0, scaffoldState, onSendAnswer, onAnswerChange, onSubmitAnswer, onOpenUri, onOpenLink, onSendMessage,
                onSubmitPending, tabs, translator,
            )(this)
        }
    }
}

/** The player alone, full size. */
object ExpandedLiveContent {
    @Composable
    @JvmStatic
    fun renderExpanded(
        modifier: Modifier,
        live: ResultState.Live,
        state: LivestreamUiState,
        onControlsVisibilityChange: (Boolean) -> Unit,
        onToggleRotation: () -> Unit,
        onSubtitlesClick: () -> Unit,
        onStop: () -> Unit,
        onClose: (() -> Unit)?,
        onAskQuestion: ((String) -> Unit)?,
    ) {
        Column(modifier) {
            if (onClose != null) IconButton(onClick = onClose) { Text("\u2715", color = LocalAppColors.current.textColor) }
            // the question being answered, over the player, with its upvote where the stream takes questions
            val q = live.question
            if (q != null && onAskQuestion != null) {
                val questionState = remember { QuestionStateContext(mutableStateOf(state.highlightedQuestionExpanded)) }
                val highlighted = q.highlightedQuestion?.let { QuestionUiState(it, currentUserId(), it.id in q.upvotedQuestionsIds, emptySet()) }
                livestream.QuestionCardComposables.TransitionItem(Modifier, questionState, highlighted, onAskQuestion, this, if (q.upvotingEnabled) onAskQuestion else null, q.upvotingEnabled)
            }
            val url = live.stream.url
            if (!url.isNullOrEmpty() && !state.playerReleased) {
                LivePlayer(url, Modifier.fillMaxWidth().weight(1f))
                PlayerButtons(state, onSubtitlesClick, onToggleRotation, onStop)
            }
        }
    }
}

/** While the stream loads. */
object LoadingContent {
    @Composable
    @JvmStatic
    fun renderLoading() {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
}

/** The claps box's state (o/Claps.kt): shown when the stream has clapping on, with no inset below it. */
internal fun clapsState(clapping: Boolean) = ClapsScreenState(mutableStateOf(clapping), mutableStateOf(false), mutableStateOf(false), mutableStateOf(false))

/** The stream's video, played by the live stream's one player. */
@Composable
internal fun LivePlayer(url: String, modifier: Modifier) {
    val holder = remember { PlayerHolder.current() }
    remember(url) { holder.controller.load(url) }
    AndroidView(
        factory = { VideoPlayerView(it).apply { setShowControls(true) } },
        modifier = modifier.background(Color.Black),
        update = { it.setController(holder.controller) },
    )
}

@Composable
internal fun PlayerButtons(state: LivestreamUiState, onSubtitlesClick: () -> Unit, onToggleRotation: () -> Unit, onStop: () -> Unit) {
    val color = LocalAppColors.current.textColor
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
        if (state.showSubtitlesButton) TextButton(onClick = onSubtitlesClick) { Text("CC", color = color) }
        TextButton(onClick = onToggleRotation) { Text(if (state.rotationUnlocked) "\u21BB" else "\u21BA", color = color) }
        TextButton(onClick = onStop) { Text("\u25A0", color = color) }
    }
}

/** The stream's subtitle tracks in the first commit's captions sheet (app.MainThreadExecutor); a tap selects one and closes the sheet. */
@Composable
internal fun CaptionsSheet(sheetScope: ColumnScope, tracks: List<Tracks.Group>?, state: LivestreamUiState) {
    val captionsState = remember(state) { CaptionsState(ScreenFlag(state::showSubtitlesSheet), ScreenFlag(state::showSubtitles)) }
    val captions = tracks.orEmpty().map { track ->
        val format = track.mediaTrackGroup.getFormat(0)
        CaptionOption(format.label, format.language, track.isSelected, track)
    }
    MainThreadExecutor.CaptionsBottomSheet(Modifier.fillMaxWidth(), sheetScope, captionsState, captions)
}

/** A flag of the screen's state as the state the captions sheet reads and sets. */
private class ScreenFlag(private val flag: KMutableProperty0<Boolean>) : MutableState<Boolean> {
    override var value: Boolean
        get() = flag.get()
        set(value) = flag.set(value)
    override fun component1(): Boolean = value
    override fun component2(): (Boolean) -> Unit = { value = it }
}
/** The stream's tabs: the first commit's tab model (o.LiveStreamTab), the Q&A's and the poll's, in its tab pager (app.EmptyMemoryCache.Pager). */
internal fun liveTabs(current: LiveStream, q: QnaUiState?, pollState: PollUiState?): List<LiveStreamTab> = listOfNotNull(
    if (q != null) LiveStreamTab.QnA(QnaState(q, currentUserId())) else null,
    if (current.poll && pollState != null) LiveStreamTab.Poll(ResourceProvider(pollState)) else null,
)

/** Below the player: the viewers, the question being answered, and the Q&A and poll tabs. */
@Composable
internal fun ColumnScope.LiveStreamPanels(
    current: LiveStream,
    qna: QnaUiState?,
    poll: PollUiState?,
    tabs: List<LiveStreamTab>,
    ui: LivestreamUiState,
    onSendAnswer: (String, Boolean) -> Unit,
    onAnswerChange: (String) -> Unit,
    onSubmitAnswer: (String) -> Unit,
    onSubmitPending: () -> Unit,
    onAskQuestion: ((String) -> Unit)?,
    onSendMessage: (String) -> Unit,
    onOpenUri: (Uri) -> Unit,
    onOpenLink: (String) -> Unit,
) {
    val viewModel: LiveStreamViewModel = viewModel()
    val viewers by viewModel.viewers.collectAsState()
    // A new poll brings its tab to the front.
    LaunchedEffect(poll?.id) {
        if (poll != null && ui.forcePollTabIfPollAvailable) ui.showPoll = true
        if (poll == null) ui.showPoll = false
    }
    // the first commit's viewers list (o.UpdatePerformanceMetric), its avatars drawn from the viewers' names
    if (current.whoIsWatching) {
        UpdatePerformanceMetric.ViewersList(Modifier.fillMaxWidth().heightIn(max = 160.dp), viewers ?: Viewers(null), true) {}
    }
    val q = qna
    val highlighted = q?.highlightedQuestion
    // the card unfolds for a new question and folds for an update (app.QuestionUpdater emits isNew)
    val questionState = remember { QuestionStateContext(mutableStateOf(ui.highlightedQuestionExpanded)) }
    LaunchedEffect(viewModel) { viewModel.visibilityFlow.collect(core.VisibilityCollector(questionState.visibility)) }
    val answered by viewModel.answeredQuestionIds.collectAsState()
    if (q != null) {
        livestream.QuestionCardComposables.TransitionItem(
            Modifier,
            questionState,
            highlighted?.let { QuestionUiState(it, currentUserId(), it.id in q.upvotedQuestionsIds, answered) },
            viewModel::toggleUpvote,
            this,
            if (q.upvotingEnabled) viewModel::toggleUpvote else null,
            q.upvotingEnabled,
        )
    }

    val pollState = poll
    if (tabs.isEmpty()) return
    val selected = if (ui.showPoll && pollState != null && current.poll) tabs.lastIndex else 0
    val pager = remember { PagerStateHolder() }
    // the screen's choice (a new poll comes to the front) turns the pager; a page the user turns to sets the choice
    LaunchedEffect(selected, tabs.size) { if (tabs.size > 1) app.StartResourceLaunchEffect(pager, Ref.IntRef().apply { element = selected })(this) }
    val shownTabs by rememberUpdatedState(tabs)
    LaunchedEffect(pager) {
        snapshotFlow { pager.pager.settledPage }.drop(1).collect {
            ui.showPoll = shownTabs.getOrNull(it) is LiveStreamTab.Poll
            ui.forcePollTabIfPollAvailable = ui.showPoll
        }
    }
    // the first commit's content pager (app.NamedValue.Content): the tab pager (app.EmptyMemoryCache.Pager), a new
    // poll's announcement over it, and below it the poll's submit button and word input, as on the stream-less screen
    NamedValue.Content(
        isActive = current.isLive,
        modifier = Modifier.weight(1f).fillMaxWidth(),
        streamInfo = null,
        interaction = pollState?.takeIf { current.poll }?.let(::pollInteraction),
        playerState = current.state,
        uiState = ui,
        pagerState = pager,
        onSend = onSendAnswer,
        onInputText = onAnswerChange,
        onInputAction = onSubmitAnswer,
        onOpenUri = onOpenUri,
        onPagerAction = onOpenLink,
        onOverlayAction = onSendMessage,
        onOptionalAction = onAskQuestion,
        onSubmitSelection = onSubmitPending,
        tabs = tabs,
        showOverlays = true,
        isExpanded = q?.upvotingEnabled == true,
    )
    // below the pager, the Q&A page's input
    val shown = if (tabs.size > 1) tabs.getOrNull(pager.currentPage.value) else tabs[0]
    if (shown is LiveStreamTab.QnA && q != null) {
        QnaTab(q, viewModel, ui, onSendAnswer, onAskQuestion)
    }
}


@Composable
private fun QnaTab(
    qna: QnaUiState,
    viewModel: LiveStreamViewModel,
    ui: LivestreamUiState,
    onSendAnswer: (String, Boolean) -> Unit,
    onAskQuestion: ((String) -> Unit)?,
) {
    val errors by viewModel.qna.answers.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    Column(modifier = Modifier.fillMaxWidth()) {
        errors.lastOrNull()?.let { Text(it.message, color = Color.Red, fontSize = 12.sp, modifier = Modifier.padding(horizontal = 8.dp)) }
        // the first commit's input bar (o.RumRawEvent$StartView), typing into the screen's state;
        // no ask action: asking is off for this stream
        if (onAskQuestion != null) {
            `RumRawEvent$StartView`.RemoteActionCompatParcelizer(
                scope = ui,
                onSendQuestion = onSendAnswer,
                onTextChanged = { coroutineScope.launch { viewModel.qna.writeAnswer(it) } },
                onSendWord = {},
                allowAnonymous = qna.anonymousAllowed,
                showEmptyIndicator = false,
            )
        }
    }
}
