package com.prirero.android.ui.livestream

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.livestream.model.Question
import com.prirero.android.ui.livestream.model.Type
import com.prirero.android.ui.livestream.model.Viewers
import com.prirero.holcim19.R
import common.LocalAppColors
import common.VideoPlayerView
import common.LocalAppEnvironment as LocalTranslations
import livestream.LivestreamUiState
import o.PollUiState
import o.QnAState
import o.QnaUiState
import o.QuestionList
import o.ServiceLocator
import o.Polling
import app.StartResourceContentWrapper
import androidx.compose.animation.AnimatedVisibility
import o.QuestionCardComposables
import app.submitInputOrReset
import common.Questions
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch
import shared.LiveStreamViewModel
import support.VideoController

/**
 * The live stream screen: the player on top, the viewers and the question being answered, then
 * the Q&A (asking and upvoting) and the poll (answering and results, or the word cloud) in tabs.
 * In picture-in-picture mode only the player is shown.
 */
@Composable
fun LiveStreamComposeScreen(viewModel: LiveStreamViewModel, onFinish: () -> Unit = {}) {
    val colors = LocalAppColors.current
    val translations = LocalTranslations.current
    val stream by viewModel.liveStream.collectAsState()
    val loading by viewModel.loading.collectAsState()
    val failed by viewModel.failed.collectAsState()
    val qna by viewModel.qnaUiState.collectAsState()
    val poll by viewModel.poll.collectAsState()
    val viewers by viewModel.viewers.collectAsState()
    val inPip by viewModel.inPictureInPicture.collectAsState()
    val messages by viewModel.messages.collectAsState()
    val ui = rememberSaveable(saver = LivestreamUiState.Saver) { LivestreamUiState() }

    val context = LocalContext.current
    val message = messages.firstOrNull()
    LaunchedEffect(message, messages.size) {
        if (message != null) {
            Toast.makeText(context, translations.translate(message), Toast.LENGTH_SHORT).show()
            viewModel.dismissMessage()
        }
    }
    // A new poll brings its tab to the front.
    LaunchedEffect(poll?.id) {
        if (poll != null && ui.forcePollTabIfPollAvailable) ui.showPoll = true
        if (poll == null) ui.showPoll = false
    }

    Column(modifier = Modifier.fillMaxSize().background(colors.backgroundColor)) {
        val current = stream
        when {
            current != null && !current.streamLess && !current.url.isNullOrEmpty() ->
                LiveStreamPlayer(current.url!!, Modifier.fillMaxWidth().aspectRatio(16f / 9f))
            loading -> Box(Modifier.fillMaxWidth().aspectRatio(16f / 9f), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            failed -> Column(
                Modifier.fillMaxWidth().padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(translations.translate("live-stream.countdown.status_message"), color = colors.textColor)
                Row {
                    Button(onClick = { viewModel.load() }) { Text("Retry") }
                    Button(onClick = onFinish, modifier = Modifier.padding(start = 8.dp)) { Text("Close") }
                }
            }
            current != null && current.state == LiveStream.State.PENDING -> Text(
                translations.translate("live-stream.countdown.intro_message"),
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                color = colors.textColor,
            )
        }
        if (!inPip && current != null) {
            LiveStreamPanels(current, qna, poll, viewers, ui, viewModel)
        }
    }
}

/** Below the player: the viewers, the question being answered, and the Q&A and poll tabs. */
@Composable
private fun ColumnScope.LiveStreamPanels(
    current: LiveStream,
    qna: QnaUiState?,
    poll: PollUiState?,
    viewers: Viewers?,
    ui: LivestreamUiState,
    viewModel: LiveStreamViewModel,
) {
    val colors = LocalAppColors.current
    val translations = LocalTranslations.current
    if (current.whoIsWatching) ViewersRow(viewers)
    val q = qna
    val highlighted = q?.highlightedQuestion
    // a new question being answered unfolds again (app.QuestionUpdater emits true for it)
    LaunchedEffect(viewModel) { viewModel.visibilityFlow.collect { if (it) ui.highlightedQuestionExpanded = true } }
    if (highlighted != null && ui.highlightedQuestionExpanded) {
        HighlightedQuestion(highlighted, q, viewModel) { ui.highlightedQuestionExpanded = false }
    }

    val pollState = poll
    val tabs = listOfNotNull(
        if (q != null) "qna.title" else null,
        if (current.poll && pollState != null) "live-stream.polling.title" else null,
    )
    if (tabs.isEmpty()) return
    val selected = if (ui.showPoll && pollState != null && current.poll) tabs.lastIndex else 0
    if (tabs.size > 1) {
        TabRow(selectedTabIndex = selected, backgroundColor = colors.backgroundColor, contentColor = colors.textColor) {
            tabs.forEachIndexed { index, key ->
                Tab(
                    selected = index == selected,
                    onClick = {
                        ui.showPoll = key != "qna.title"
                        ui.forcePollTabIfPollAvailable = ui.showPoll
                    },
                    text = { Text(translations.translate(key)) },
                )
            }
        }
    }
    Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
        if (tabs[selected] == "qna.title" && q != null) {
            QnaTab(q, viewModel, ui)
        } else if (pollState != null) {
            PollTab(pollState, ui, viewModel)
        }
    }
}

/** The stream's video, played by a [VideoController] in a [VideoPlayerView]. */
@Composable
private fun LiveStreamPlayer(url: String, modifier: Modifier) {
    val context = LocalContext.current
    val controller = remember(url) {
        VideoController(context).apply {
            setMedia(url)
            playWhenReady = true
        }
    }
    DisposableEffect(controller) {
        onDispose { controller.release() }
    }
    AndroidView(
        factory = { VideoPlayerView(it).apply { setShowControls(true) } },
        modifier = modifier.background(Color.Black),
        update = { it.setController(controller) },
    )
}

@Composable
private fun ViewersRow(viewers: Viewers?) {
    val colors = LocalAppColors.current
    val count = viewers?.count ?: 0
    Text(
        text = if (count == 0) LocalTranslations.current.translate("live-stream.who_is_watching.empty") else "\uD83D\uDC41 $count",
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
        color = colors.textColor,
        fontSize = 12.sp,
    )
}

/** The question being answered now, above the tabs; it can be folded away. */
@Composable
private fun HighlightedQuestion(question: Question, qna: QnaUiState, viewModel: LiveStreamViewModel, onClose: () -> Unit) {
    // The first commit's highlighted-question card (Questions.kt), compact with its close button.
    QuestionCardComposables.HighlightedQuestionCard(
        Modifier.padding(16.dp).fillMaxWidth(),
        true,
        question,
        false,
        currentUserId(),
        qna.upvotingEnabled,
        question.id in qna.upvotedQuestionsIds,
        {},
        if (qna.upvotingEnabled) viewModel::toggleUpvote else null,
        onClose,
    )
}

private fun currentUserId(): String = try {
    ServiceLocator.eventRepository().currentEvent.pid
} catch (e: UninitializedPropertyAccessException) {
    ""
}

@Composable
private fun QnaTab(qna: QnaUiState, viewModel: LiveStreamViewModel, ui: LivestreamUiState) {
    val colors = LocalAppColors.current
    val translations = LocalTranslations.current
    val scope = remember { QnAState(ui.qnaSorting) }
    LaunchedEffect(scope.sorting) { ui.qnaSorting = scope.sorting }
    val errors by viewModel.qna.answers.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    Column(modifier = Modifier.fillMaxSize()) {
        Box(modifier = Modifier.weight(1f)) {
            QuestionList(
                questions = qna.questions,
                sortedQuestions = qna.questionsSortedByUpvotes,
                upvotingsQuestionIds = qna.upvotedQuestionsIds,
                emptySubtitle = qna.emptyString,
                currentUserId = currentUserId(),
                onQuestionUpvote = viewModel::toggleUpvote,
                onQuestionDownvote = viewModel::toggleUpvote,
                upvotingNewQuestion = null,
                isUpvotingEnabled = qna.upvotingEnabled,
                isStaff = false,
                lazyListState = rememberLazyListState(),
                scope = scope,
            )
        }
        if (qna.anonymousAllowed) {
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(horizontal = 8.dp)) {
                Checkbox(checked = viewModel.anonymous, onCheckedChange = { viewModel.anonymous = it })
                Text(translations.translate("qna.input.anonymous"), color = colors.textColor)
            }
        }
        errors.lastOrNull()?.let { Text(it.message, color = Color.Red, fontSize = 12.sp, modifier = Modifier.padding(horizontal = 8.dp)) }
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().padding(8.dp)) {
            TextField(
                value = viewModel.inputState,
                onValueChange = { viewModel.inputState = it },
                modifier = Modifier.weight(1f),
                placeholder = { Text(translations.translate("qna.input.hint")) },
            )
            IconButton(
                enabled = viewModel.inputState.text.isNotBlank(),
                onClick = { coroutineScope.launch { viewModel.submitInputOrReset() } },
            ) {
                Icon(painterResource(R.drawable.send), contentDescription = "send", tint = colors.accent)
            }
        }
    }
}

/**
 * The poll: its question and options (one, or up to the answer limit) with a submit button, and
 * each option's share once the results are out; a word cloud instead takes words and shows them
 * sized by their votes.
 */
@Composable
private fun PollTab(poll: PollUiState, ui: LivestreamUiState, viewModel: LiveStreamViewModel) {
    LaunchedEffect(poll.id) {
        if (poll.incomingPoll) ui.selectedAnswers.clear()
    }
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(12.dp)) {
        PollBody(poll, ui, viewModel)
    }
}

@Composable
private fun ColumnScope.PollBody(poll: PollUiState, ui: LivestreamUiState, viewModel: LiveStreamViewModel) {
    val colors = LocalAppColors.current
    val translations = LocalTranslations.current
    val isWordCloud = poll.type == Type.WORD_CLOUD
    Text(
        text = poll.question ?: translations.translate(
            if (isWordCloud) "live-stream.polling.wordcloud.title" else "live-stream.polling.title"
        ),
        color = colors.textColor,
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
    )
    if (isWordCloud) {
        // the first commit's word cloud (o.Polling): countdown and words
        Polling.showWordCloud(poll, colors)
        if (!poll.isAnswersLimitExceeded) {
            var word by remember(poll.id) { mutableStateOf("") }
            val maxChars = poll.wordCloudState?.maxChars ?: 0
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(top = 8.dp)) {
                TextField(
                    value = word,
                    onValueChange = { if (maxChars <= 0 || it.length <= maxChars) word = it },
                    modifier = Modifier.weight(1f),
                    placeholder = { Text(translations.translate("live-stream.polling.wordcloud.input_placeholder")) },
                )
                Button(
                    enabled = word.isNotBlank(),
                    onClick = {
                        viewModel.answerPoll(listOf(word))
                        word = ""
                    },
                    modifier = Modifier.padding(start = 8.dp),
                ) { Text(translations.translate("live-stream.polling.submit")) }
            }
        }
        return
    }
    // the first commit's poll (o.Polling): loading, countdown, hint and options
    Polling.showPoll(poll, translations, colors, ui.selectedAnswers)
    if (poll.answers.isEmpty()) return
    val locked = poll.isAnswersLimitExceeded || poll.blockedUserAnswers.isNotEmpty()
    AnimatedVisibility(!locked) {
        Button(
            enabled = ui.selectedAnswers.isNotEmpty() && !ui.submitLoading,
            onClick = {
                viewModel.answerPoll(ui.selectedAnswers.toList())
                ui.selectedAnswers.clear()
            },
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        ) { StartResourceContentWrapper(ui, translations).invoke(this@AnimatedVisibility) }
    }
}
