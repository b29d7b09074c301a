package app

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import com.prirero.android.ui.livestream.model.Interaction
import common.LocalAppColors
import common.LocalTranslations
import kotlinx.coroutines.launch
import livestream.LivestreamUiState
import livestream.QuestionCardComposables
import livestream.QuestionStateContext
import livestream.QuestionUiState
import o.`RumRawEvent$StartView`

/**
 * What the live stream's content pager (app.NamedValue.Content) knows of the stream's Q&A: the question
 * attached to it (the one being answered), whether its input takes anonymous questions, and its tab's state.
 */
class LiveStreamInfo(val attachment: QuestionUiState?, val enabled: Boolean, val qna: o.QnaState)

/** The text styles of the live stream's content (app.NamedValue.Content): Material's defaults. */
val LocalAppTypography = staticCompositionLocalOf { Typography() }

/** Over the pager: the card of the question attached to the stream (livestream.QuestionCardComposables). */
@Composable
internal fun LiveStreamOverlay(
    modifier: Modifier,
    state: LivestreamUiState,
    streamInfo: LiveStreamInfo?,
    onAction: (String) -> Unit,
    columnScope: ColumnScope,
    onOptionalAction: ((String) -> Unit)?,
    isExpanded: Boolean,
) {
    // the card shows while the screen's state has it unfolded; closing it folds it there
    val questionState = remember(state) { QuestionStateContext(ExpandedFlag(state)) }
    QuestionCardComposables.TransitionItem(modifier, questionState, streamInfo?.attachment, onAction, columnScope, onOptionalAction, isExpanded)
}

/** The screen's highlightedQuestionExpanded as the state the question card reads and sets. */
private class ExpandedFlag(private val state: LivestreamUiState) : MutableState<Boolean> {
    override var value: Boolean
        get() = state.highlightedQuestionExpanded
        set(value) {
            state.highlightedQuestionExpanded = value
        }
    override fun component1(): Boolean = value
    override fun component2(): (Boolean) -> Unit = { value = it }
}

/**
 * Over the pager, off the interaction's page, while a new poll is announced (the screen's poll
 * event, o.LiveStreamScreen): the poll's title; a tap turns the pager to it.
 */
@Composable
internal fun InteractionOverlay(
    modifier: Modifier,
    state: LivestreamUiState,
    interaction: Interaction?,
    pagerState: PagerStateHolder,
    interactionIndex: Int,
    columnScope: ColumnScope,
) {
    val colors = LocalAppColors.current
    val translations = LocalTranslations.current
    val scope = rememberCoroutineScope()
    columnScope.AnimatedVisibility(
        visible = state.showPollAnswerButton && interaction != null && pagerState.currentPage.value != interactionIndex,
        modifier = modifier,
    ) {
        Button(
            onClick = { scope.launch { pagerState.pager.scrollToPage(interactionIndex) } },
            colors = ButtonDefaults.buttonColors(backgroundColor = colors.accent, contentColor = colors.onAccent),
        ) {
            Text(translations.translate("live-stream.polling.title"))
        }
    }
}

/**
 * Below the pager: the stream's input bar (o.RumRawEvent$StartView), a question with the anonymous
 * option where the stream takes one, or a word in word-cloud mode, held to the [poll]'s word rules.
 */
@Composable
internal fun LiveStreamInput(
    state: LivestreamUiState,
    interaction: Interaction?,
    poll: o.PollUiState?,
    onSend: (String, Boolean) -> Unit,
    onInputText: (String) -> Unit,
    onInputAction: (String) -> Unit,
    isEnabled: Boolean,
    showReactionSection: Boolean,
) {
    `RumRawEvent$StartView`.RemoteActionCompatParcelizer(
        scope = state,
        provider = poll,
        onSendQuestion = onSend,
        onTextChanged = onInputText,
        onSendWord = onInputAction,
        allowAnonymous = isEnabled,
        showEmptyIndicator = showReactionSection,
    )
}
