/*
 * Renders the tab area of a live-stream screen with Compose. Pager picks the layout from the
 * number of tabs: one tab is drawn directly in a Box, two or more get a scrollable tab row above a
 * HorizontalPager whose page count follows the tab list, and an empty list draws nothing. Every
 * page, and the single tab, goes through ComposableForTab, which branches on the LiveStreamTab
 * subtype and hands that tab's data to the matching content composable. The pager holder's current
 * page is shared by the row's selection, its indicator, the tab click handler and the Session
 * branch, which builds its content only for the page that is current. Translations moves one
 * shared web view into an AndroidView and loads its URL only while the view reports it is not
 * loaded.
 */
package app

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.compose.viewModel
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.ui.livestream.model.Viewers
import common.LocalAppColors
import common.LocalTranslations
import o.DefaultHolders.contrastModeHelper as LocalContrastModeHelper
import kotlinx.coroutines.launch
import o.PagerContentLambda as TabLabel
import o.PagerScrollLambda as TabIcon
import o.LiveStreamTab
import o.TranslationsUiState
import o.UpdatePerformanceMetric
import app.CustomWebView
import livestream.LivestreamUiState

class EmptyMemoryCache {
    companion object {
        /**
         * Entry composable for the tab area. The callbacks, the web view, hasImageHandler and
         * background are not used here; they are passed unchanged to ComposableForTab for each
         * tab. devToolsInspectorInfoProvider only sets the pager's z-order.
         */
        @JvmStatic
        @Composable
        fun Pager(
            viewModifier: Modifier? = Modifier.fillMaxSize(),
            bodyScope: LivestreamUiState,
            page: PagerStateHolder? = remember { PagerStateHolder() },
            translations: List<LiveStreamTab>,
            networkingProvider: (Uri) -> Unit,
            navigationProvider: (String) -> Unit,
            translationsProvider: (String) -> Unit,
            networkingInspectorInfoProvider: ((String) -> Unit)?,
            hasImageHandler: Boolean,
            webviewProvider: CustomWebView?,
            devToolsInspectorInfoProvider: Boolean,
            background: LiveStream.State?,
        ) {
            // The modifier and the pager state fall back to their defaults when not supplied
            val modifier = viewModifier ?: Modifier.fillMaxSize()
            val pagerState: PagerStateHolder? = page
            val context = LocalContext.current
            // One ContentRenderer is remembered for the composition and shared by every page, so
            // switching pages does not create a new one.
            val rumMonitor = remember { ContentRenderer(context, 0.toByte()) }
            // A single list state is shared by all pager pages; the single-tab branch below
            // creates its own instead.
            val focusController = rememberLazyListState()
            val logger = LocalAppColors.current
            val resourceProvider = LocalTranslations.current
            val scope = rememberCoroutineScope()
            // The dark-appearance flag picks the indicator color and is passed to each tab label.
            val isDark = LocalContrastModeHelper.current.appearance == ContrastModeHelper.Appearance.Dark

            // With an empty tab list neither branch runs, so nothing is drawn.
            if (translations.size == 1) {
                // A single tab is shown without a tab row
                Box(modifier) {
                    // Passing null as the pager holder makes the Session branch treat this tab as
                    // always current.
                    ComposableForTab(
                        bodyScope,
                        null,
                        translations.first(),
                        0,
                        networkingProvider,
                        navigationProvider,
                        translationsProvider,
                        networkingInspectorInfoProvider,
                        rumMonitor,
                        webviewProvider,
                        hasImageHandler,
                        rememberLazyListState(),
                        background,
                    )
                }
            } else if (translations.size >= 2) {
                // Several tabs get a tab row above a horizontal pager
                Column(modifier) {
                    // The pager shows as many pages as there are tabs
                    SideEffect { pagerState!!.pageCount = translations.size }
                    // The row's selected index comes from the holder's current page, which the
                    // indicator and each tab read as well.
                    val pageIndex = pagerState!!.currentPage.value
                    val tabRowModifier = Modifier.shadow(8.dp)
                    // The tab row background is the first background color of the app palette.
                    val invalidEventProvider = logger.backgrounds[0].color
                    // Zero edge padding lets the first tab start at the row's edge.
                    val active = 0.dp
                    // The indicator is a rounded pill inset 8.dp horizontally and 10.dp vertically
                    // inside the selected tab's bounds. It is drawn at zIndex -1, so it sits
                    // behind the tab text, and the row draws no divider.
                    ScrollableTabRow(
                        selectedTabIndex = pageIndex,
                        modifier = tabRowModifier,
                        backgroundColor = invalidEventProvider,
                        edgePadding = active,
                        indicator = { tabPositions ->
                            val indicatorModifier = Modifier
                                .tabIndicatorOffset(tabPositions[pagerState.currentPage.value])
                                .fillMaxSize()
                            val indicatorHeight = 10.dp
                            Box(
                                indicatorModifier
                                    .padding(8.dp, indicatorHeight)
                                    .alpha(0.2f)
                                    .zIndex(-1.0f)
                                    .background(
                                        if (isDark) {
                                            Color(0xFF3F4041)
                                        } else {
                                            // In light mode the accent keeps 0.4 of its alpha and
                                            // alpha(0.2f) multiplies the whole box again, so the
                                            // pill ends up at about 0.4 × 0.2 = 0.08 opacity.
                                            logger.accent.copy(alpha = 0.4f)
                                        },
                                        RoundedCornerShape(16.dp)
                                    )
                            )
                        },
                        divider = {},
                    ) {
                        // Tabs are emitted in list order, so tab index i matches pager page i. A
                        // click animates the pager to that page, and the holder's current page
                        // then moves the selection.
                        translations.forEachIndexed { index, tab ->
                            val selected = pagerState.currentPage.value == index
                            val tabModifier = Modifier.padding(8.dp)
                            // Selected tabs use the accent color; the others use the second
                            // foreground color.
                            val selectedColor = logger.accent
                            val textProvider = logger.foregrounds[1].color
                            Tab(
                                selected = selected,
                                onClick = { scope.launch { pagerState.pager.animateScrollToPage(index) } },
                                modifier = tabModifier,
                                text = { TabLabel(resourceProvider, tab, isDark, selected, logger)() },
                                icon = { TabIcon(tab, logger)() },
                                selectedContentColor = selectedColor,
                                unselectedContentColor = textProvider,
                            )
                        }
                    }
                    // When the dev-tools flag is false the pager is pushed to zIndex -1, below the
                    // tab row and its shadow; when true it stays at 0.
                    val pagerModifier = modifier.zIndex(if (devToolsInspectorInfoProvider) 0.0f else -1.0f)
                    // Pages are composed by index, and each gets the shared holder so a Session
                    // page can tell whether it is the current one.
                    HorizontalPager(
                        state = pagerState.pager,
                        modifier = pagerModifier,
                        verticalAlignment = Alignment.Top,
                    ) { index ->
                        ComposableForTab(
                            bodyScope,
                            pagerState,
                            translations[index],
                            index,
                            networkingProvider,
                            navigationProvider,
                            translationsProvider,
                            networkingInspectorInfoProvider,
                            rumMonitor,
                            webviewProvider,
                            hasImageHandler,
                            focusController,
                            background,
                        )
                    }
                }
            }
        }

        /**
         * Dispatches on the LiveStreamTab subtype. QnA, Session, Viewers and Poll each unpack
         * their data into a content composable, Translations draws the shared web view, and any
         * other subtype throws NoWhenBranchMatchedException.
         */
        @JvmStatic
        @Composable
        fun ComposableForTab(
            bodyScope: LivestreamUiState,
            page: PagerStateHolder?,
            translations: LiveStreamTab,
            index: Int,
            networkingProvider: (Uri) -> Unit,
            navigationProvider: (String) -> Unit,
            translationsProvider: (String) -> Unit,
            networkingInspectorInfoProvider: ((String) -> Unit)?,
            rumMonitor: ContentRenderer,
            webviewProvider: CustomWebView?,
            hasImageHandler: Boolean,
            focusController: LazyListState,
            background: LiveStream.State?,
        ) {
            if (translations is LiveStreamTab.QnA) {
                val tabData = translations.qna
                val questions = tabData.questions
                val question = tabData.question
                val primaryText = tabData.primaryText
                val secondaryText = tabData.secondaryText
                val isEnabled = tabData.isEnabled
                val labels = tabData.labels
                // QnA receives the shared list state and the whole UI state along with the tab's
                // own questions, texts, labels and enabled flag.
                QuestionsContent.Content(
                    null,
                    questions,
                    tabData.details,
                    labels,
                    primaryText,
                    secondaryText,
                    translationsProvider,
                    networkingInspectorInfoProvider,
                    question,
                    hasImageHandler,
                    isEnabled,
                    focusController,
                    bodyScope,
                )
            } else if (translations is LiveStreamTab.Session) {
                val dependencies = LocalSavedStateRegistryOwner.current
                // The view model's arguments hold the session's web-view source under
                // TabViewModel.KEY_URL; a null data source stores a null value.
                val arguments = bundleOf(TabViewModel.KEY_URL to translations.navDoc.dataSource?.webviewSource)
                val factory = TabViewModel.Factory(dependencies, arguments)
                // Without a key, viewModel() keys the instance by class, so within one store owner
                // every Session tab gets the same TabViewModel and the factory's bundle is used
                // only when that instance is first created.
                val tabViewModel: TabViewModel = viewModel(factory = factory)
                // Without a pager the tab is always the current one
                val isCurrentPage = remember(page, index) {
                    // For example, with index 2 the value is true only while the holder's current
                    // page is 2, and always true when page is null.
                    derivedStateOf { page == null || page.currentPage.value == index }
                }
                // Session pages that are not current draw an empty full-size Box, so their web
                // content is built only for the visible page.
                if (isCurrentPage.value) {
                    val contentModifier = Modifier.padding(top = 12.dp)
                    val viewState = tabViewModel.state()
                    // The wrappers are remembered per callback, so the lambdas passed down keep
                    // the same identity across recompositions until the callback itself changes.
                    val uriCallback = remember(networkingProvider) { { uri: Uri -> networkingProvider(uri) } }
                    val onText = remember(navigationProvider) { { text: String -> navigationProvider(text) } }
                    LiveStreamContent.Content(
                        rumMonitor,
                        contentModifier,
                        tabViewModel,
                        viewState,
                        uriCallback,
                        onText,
                    )
                } else {
                    Box(Modifier.fillMaxSize())
                }
            } else if (translations is LiveStreamTab.Viewers) {
                // A null viewer count is shown as 0.
                UpdatePerformanceMetric.ViewersList(
                    Modifier.padding(top = 8.dp),
                    with(translations.interactionUiState) { Viewers(length, count ?: 0, participants) },
                    hasImageHandler,
                    translationsProvider,
                )
            } else if (translations is LiveStreamTab.Poll) {
                // Poll tabs get the answers selected so far from the shared UI state, plus the
                // stream state.
                TabListContent.Content(
                    null,
                    translations.poll,
                    bodyScope.selectedAnswers,
                    background,
                )
            } else {
                if (translations !is LiveStreamTab.Translations) {
                    throw NoWhenBranchMatchedException()
                }
                Translations(webviewProvider, translations.translationsUiState)
            }
        }

        /**
         * Draws a bold header string read from the translations resource and, below it, the given
         * web view. When no web view is given, nothing is drawn, not even the header.
         */
        @JvmStatic
        @Composable
        fun Translations(
            webviewProvider: CustomWebView?,
            translations: TranslationsUiState?,
        ) {
            if (webviewProvider == null) {
                return
            }
            val logger = LocalAppColors.current
            val translationsProvider = LocalTranslations.current
                .read("live-stream.translations_tab.header")
            Column(Modifier) {
                val headerModifier = Modifier.fillMaxWidth()
                val invalidEventProvider = logger.foregrounds[0].color
                Text(
                    translationsProvider,
                    headerModifier,
                    invalidEventProvider,
                    fontWeight = FontWeight.Bold,
                )
                // The web view is moved out of any previous parent before it is shown here
                val factory = { _: Context ->
                    val parent = webviewProvider.parent
                    val group = if (parent is ViewGroup) parent else null
                    group?.removeView(webviewProvider)
                    webviewProvider.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    if (!webviewProvider.isLoaded()) {
                        // The URL is loaded only when the view reports that it is not loaded, so a
                        // view reused from an earlier composition keeps its page.
                        val url = translations!!.url()
                        webviewProvider.loadUrl(url ?: "")
                    }
                    webviewProvider
                }
                // AndroidView calls update after the factory and again on later recompositions.
                // Remembering it per translations state keeps the same lambda until that state
                // changes, and it loads only if the view is still not loaded.
                val update = remember(translations) {
                    { view: CustomWebView ->
                        if (!view.isLoaded()) {
                            val url = translations!!.url()
                            view.loadUrl(url ?: "")
                        }
                    }
                }
                // The factory returns the same web view instance on every call, which is why it is
                // detached from any earlier parent first.
                AndroidView(factory, Modifier, update)
            }
        }
    }
}
