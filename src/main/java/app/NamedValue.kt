/*
 * Renders the live-stream content area, and composes nothing while the stream is full-screen. The
 * area is a column: a tab pager with optional overlays on top, then a bottom area holding a fading
 * submit button and an input bar. The poll and Q&A tabs are located by index. On each
 * recomposition those indices decide which flags on the shared LivestreamUiState are set or
 * cleared, and those flags control the submit button, the word-cloud bar and the input. A launched
 * effect can jump the pager to the poll tab once per request, and sending text scrolls to the Q&A
 * tab before the text is passed on.
 */
package app

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.Type
import common.LocalAppColors
import app.CustomWebView
import app.EmptyMemoryCache.Companion.Pager as LiveStreamPager
import livestream.LivestreamUiState
import o.LiveStreamTab
import kotlinx.coroutines.launch

/**
 * The live stream's content pager (R8 had merged an inspector name/value pair into this class;
 * it stands in app/ValueElement.kt, out of the build).
 */
class NamedValue {

    companion object {
        @JvmStatic
        @Composable
        fun Content(
            isActive: Boolean,
            modifier: Modifier,
            streamInfo: LiveStreamInfo?,
            interaction: Interaction?,
            playerState: LiveStream.State?,
            showReactionSection: Boolean = false,
            uiState: LivestreamUiState,
            pagerState: PagerStateHolder,
            onSend: (String, Boolean) -> Unit,
            onInputText: (String) -> Unit,
            onInputAction: (String) -> Unit,
            onOpenUri: (Uri) -> Unit,
            onPagerAction: (String) -> Unit,
            onOverlayAction: (String) -> Unit,
            onOptionalAction: ((String) -> Unit)?,
            onSubmitSelection: () -> Unit,
            tabs: List<LiveStreamTab>,
            showOverlays: Boolean,
            isExpanded: Boolean
        ) {
            val colors = LocalAppColors.current
            val typography = LocalAppTypography.current
            val context = LocalContext.current
            // Only built when one of the tabs needs it
            val tabResources = remember(tabs) {
                // The value is remembered per tabs list, so a new list rebuilds the web view or
                // drops it. The pager receives it as its tab resources, and it is null when no
                // Translations tab exists.
                if (tabs.firstOrNull { it is LiveStreamTab.Translations } != null) CustomWebView(context) else null
            }
            val coroutineScope = rememberCoroutineScope()
            // In full-screen mode none of the uiState flags below are updated, so they keep their
            // last values.
            if (!uiState.fullScreen) {
                Column(modifier = modifier.background(colors.backgrounds[0].color, RectangleShape)) {
                    // Both indices default to 0, so a missing Poll or QnA tab makes them point at
                    // the first tab. If a type appears twice, the last match wins. Example: tabs
                    // [Chat, Poll, QnA] give interactionIndex 1 and inputIndex 2.
                    var interactionIndex = 0
                    var inputIndex = 0
                    tabs.forEachIndexed { index, tab ->
                        if (tab is LiveStreamTab.Poll) {
                            interactionIndex = index
                        } else if (tab is LiveStreamTab.QnA) {
                            inputIndex = index
                        }
                    }
                    // This reruns when the interaction id or isActive changes. It scrolls only if
                    // the screen is active, the force flag is set and the id is non-empty. Every
                    // active run clears the flag, even when there is no poll, so each request
                    // forces the poll tab at most once.
                    LaunchedEffect(interaction?.id, isActive) {
                        if (isActive && uiState.forcePollTabIfPollAvailable) {
                            if (!interaction?.id.isNullOrEmpty()) {
                                pagerState.pager.scrollToPage(interactionIndex)
                            }
                        }
                        if (isActive) {
                            uiState.forcePollTabIfPollAvailable = false
                        }
                    }
                    // With no interaction, showSubmitButton and showWordCloudAnswerBar keep
                    // whatever values earlier compositions left.
                    if (interaction != null) {
                        val onInteractionPage = interactionIndex == pagerState.currentPage.value
                        // Multiple choice needs an explicit submit while nothing has been answered yet
                        uiState.showSubmitButton = onInteractionPage &&
                            interaction.type == Type.MULTIPLE_CHOICE &&
                            !interaction.id.isNullOrEmpty() &&
                            !interaction.isAnswered &&
                            interaction.answers.isEmpty()
                        // The word-cloud answer bar needs the poll page and an unanswered word
                        // cloud. It stays allowed for any player state other than PUBLISHED,
                        // including null.
                        uiState.showWordCloudAnswerBar = onInteractionPage &&
                            interaction.type == Type.WORD_CLOUD &&
                            playerState != LiveStream.State.PUBLISHED &&
                            !interaction.isAnswered
                    }
                    // Opening the poll page clears showPollAnswerButton, and opening the input
                    // page clears showHighlighted. When both indices are equal, for example both 0
                    // because neither tab exists, only the first branch runs.
                    val currentPage = pagerState.currentPage.value
                    if (currentPage == interactionIndex) {
                        uiState.showPollAnswerButton = false
                    } else if (currentPage == inputIndex) {
                        uiState.showHighlighted = false
                    }
                    // The weight gives the pager box all remaining height, so the bottom Box below
                    // keeps its natural height.
                    Box(modifier = Modifier.fillMaxWidth().weight(1.0f, true)) {
                        // The boolean argument is true only when streamInfo has a non-null
                        // attachment.
                        LiveStreamPager(
                            Modifier.fillMaxSize(),
                            uiState,
                            pagerState,
                            tabs,
                            onOpenUri,
                            onPagerAction,
                            onOverlayAction,
                            onOptionalAction,
                            isExpanded,
                            tabResources,
                            streamInfo?.attachment != null,
                            playerState
                        )
                        // Both overlays sit bottom-center in the same Box and are drawn after the
                        // pager, so they cover it. InteractionOverlay comes last and is drawn on
                        // top.
                        if (showOverlays) {
                            LiveStreamOverlay(
                                Modifier.align(Alignment.BottomCenter),
                                uiState,
                                streamInfo,
                                onOverlayAction,
                                this@Column,
                                onOptionalAction,
                                isExpanded
                            )
                            InteractionOverlay(
                                Modifier.align(Alignment.BottomCenter),
                                uiState,
                                interaction,
                                pagerState,
                                interactionIndex,
                                this@Column
                            )
                        }
                    }
                    Box {
                        // Visibility follows showSubmitButton, computed above, and the button
                        // fades in and out.
                        androidx.compose.animation.AnimatedVisibility(
                            visible = uiState.showSubmitButton,
                            modifier = Modifier
                                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                                .align(Alignment.BottomCenter),
                            enter = fadeIn(),
                            exit = fadeOut()
                        ) {
                            // While no answer is selected, the same accent colors are shown at 20%
                            // alpha.
                            val buttonColors = ButtonDefaults.buttonColors(
                                backgroundColor = colors.accent,
                                contentColor = colors.onAccent,
                                disabledBackgroundColor = colors.accent.copy(alpha = 0.2f),
                                disabledContentColor = colors.onAccent.copy(alpha = 0.2f)
                            )
                            val isSelectionEmpty = uiState.selectedAnswers.isEmpty()
                            // The button stays disabled until uiState.selectedAnswers has an
                            // entry. The click lambda is remembered per onSubmitSelection, so
                            // recompositions reuse one instance.
                            Button(
                                onClick = remember(onSubmitSelection) { { onSubmitSelection() } },
                                modifier = Modifier.height(ButtonDefaults.MinHeight).fillMaxWidth(),
                                enabled = !isSelectionEmpty,
                                colors = buttonColors
                            ) {
                                Text(text = uiState.submitLabel, style = typography.button)
                            }
                        }
                        val page = pagerState.currentPage.value
                        val response = interaction?.response
                        // The input shows on the input tab, or off the interaction tab / before a response while a stream state is known
                        val showForStream = streamInfo != null && (page == inputIndex ||
                            playerState != null && (page != interactionIndex || response == null))
                        // The word-cloud bar alone can bring up the input even when streamInfo is
                        // null.
                        uiState.shouldShowBottomInteractionBar = uiState.showWordCloudAnswerBar || showForStream
                        // The scroll is launched in the composition's scope, and onSend is called
                        // right away without waiting for the scroll to finish.
                        val sendAndScroll: (String, Boolean) -> Unit = { text, flag ->
                            coroutineScope.launch {
                                pagerState.pager.scrollToPage(inputIndex)
                            }
                            onSend(text, flag)
                        }
                        if (uiState.shouldShowBottomInteractionBar) {
                            // The poll is passed only when the tab at interactionIndex really is a
                            // Poll; otherwise the safe cast gives null. Input is disabled when
                            // streamInfo is null.
                            LiveStreamInput(
                                state = uiState,
                                interaction = interaction,
                                poll = (tabs.getOrNull(interactionIndex) as? LiveStreamTab.Poll)?.poll?.poll,
                                onSend = sendAndScroll,
                                onInputText = onInputText,
                                onInputAction = onInputAction,
                                isEnabled = streamInfo?.enabled ?: false,
                                showReactionSection = showReactionSection
                            )
                        }
                    }
                }
            }
        }
    }
}
