package com.prirero.android.homefeed

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.lifecycleScope
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.BlockType
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.holcim19.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import o.NavView
import o.ServiceLocator

/**
 * The home feed in Compose ("blocks_list_nav" on the home ids when [shared.HomeFeedConfig] turns
 * it on): the document's blocks in a pull-to-refresh list on the theme's view background, each
 * block drawn by its own block creator; an empty state when there are none; and, when the feed's
 * config block has an "actions/compose-post" action, a button that runs it.
 */
class HomeFeedComposeFragment : NavFragment<NavDoc, NavView>() {

    /** The blocks last loaded, null until the first load arrives. */
    private var blocks by mutableStateOf<List<BlockInfo<*, *>>?>(null)
    private var refreshing by mutableStateOf(false)

    /** One creator per shown block, kept so their reload triggers can be dropped with the view. */
    private val blockCreators = mutableMapOf<BlockInfo<*, *>, BlockCreator<*, *, *>>()
    private var loadJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { HomeFeed() }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (blocks == null) {
            loadBlocks(cache = true)
        }
    }

    /**
     * Collects the document's blocks; a refresh asks the source again without its cache.
     */
    private fun loadBlocks(cache: Boolean) {
        val sourceLoader = navDoc?.sourceLoader ?: return
        loadJob?.cancel()
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            sourceLoader.load<List<BlockInfo<*, *>>>(isHome, cache)
                .catch { e ->
                    Log.e(TAG, e.message, e)
                    refreshing = false
                }
                .collect {
                    blocks = it
                    refreshing = false
                }
        }
        sourceLoaderJob = loadJob
    }

    fun refresh() {
        refreshing = true
        loadBlocks(cache = false)
    }

    override fun onReloadTriggered() = refresh()

    /** The feed's compose-post action, from its config block. */
    private fun composePostAction(blocks: List<BlockInfo<*, *>>): NavigationBarAction? =
        blocks.filter { it.blockType == BlockType.CONFIG }
            .firstNotNullOfOrNull { block ->
                (block.embeddedBlockData?.actions as? List<*>)
                    ?.filterIsInstance<NavigationBarAction>()
                    ?.firstOrNull { it.getPath() == "actions/compose-post" }
            }

    /**
     * Runs the compose-post action of the feed's config block.
     */
    fun onNavigationBarClick(action: NavigationBarAction) {
        handleNavigationAction(action, {}, {})
    }

    /**
     * The empty state: an author filter wins over whether posting is open.
     */
    private fun emptyState(composePostAction: NavigationBarAction?): EmptyState = when {
        navDoc?.dataSource?.params?.get("author_id") != null -> EmptyState.Authored
        composePostAction != null -> EmptyState.PostingEnabled
        else -> EmptyState.PostingDisabled
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun HomeFeed() {
        val navTheme = ThemeHelper.instance().themes().getNav(navDoc)
        val background = Color(Themer.backgroundColor("view", navTheme, ContrastModeColor.Background4))
        val current = blocks
        val content = current.orEmpty().filter { it.blockType != BlockType.CONFIG }
        val composePost = current?.let { composePostAction(it) }
        val pullRefreshState = rememberPullRefreshState(refreshing, { refresh() })

        Box(
            Modifier
                .fillMaxSize()
                .background(background)
                .pullRefresh(pullRefreshState)
        ) {
            LazyColumn(Modifier.fillMaxSize()) {
                if (current != null && content.isEmpty()) {
                    item { EmptyStateBlock(emptyState(composePost)) }
                }
                // Keyed on the block, so a reloaded block gets a new view instead of the old one.
                itemsIndexed(content) { index, block -> key(block) { Block(block, index + 1) } }
            }
            PullRefreshIndicator(refreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
            if (composePost != null) {
                FloatingActionButton(
                    onClick = { onNavigationBarClick(composePost) },
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(16.dp),
                    backgroundColor = Color(themeHelper.primaryColor),
                ) {
                    Icon(Icons.Filled.Add, contentDescription = composePost.title, tint = Color(themeHelper.colorOnPrimary))
                }
            }
        }
    }

    /**
     * One block, drawn by a new creator of its type as in the blocks screen.
     */
    @Composable
    private fun Block(block: BlockInfo<*, *>, viewId: Int) {
        AndroidView(
            modifier = Modifier.fillMaxWidth(),
            factory = { context ->
                val container = FrameLayout(context)
                val creator = block.newBlockCreator
                    .createNewBlockView(container, viewId)
                    .withNavThemeDirectives(ThemeHelper.instance().themes().getNav(navDoc))
                    .registerReloadTriggers()
                    .adjustViewHeight()
                creator.loadLazyBlockData(object : BlockCreator.BlockDataLoadedListener {
                    override fun onBlockDataLoaded() {
                        creator.setupBlockView().themeBlockView()
                    }
                })
                blockCreators.put(block, creator)?.unregisterFromChanges()
                container.addView(creator.viewHolder.blockView)
                container
            },
        )
    }

    @Composable
    private fun EmptyStateBlock(state: EmptyState) {
        val contrast = ServiceLocator.contrastModeHelper()
        val dark = contrast.appearance == ContrastModeHelper.Appearance.Dark
        val contrasted = contrast.hasAppearance()
        val title = trHelper.translate(
            if (state == EmptyState.Authored) "feed.no_activity_title" else "feed.no_results_title"
        )
        val subtitle = trHelper.translate(
            when (state) {
                EmptyState.Authored -> "feed.no_activity_subtitle"
                EmptyState.PostingEnabled -> "feed.no_results_subtitle"
                EmptyState.PostingDisabled -> "feed.results_soon_subtitle"
            }
        )
        val illustration = when {
            state == EmptyState.Authored -> if (dark) R.drawable.ic_no_activity_dark else R.drawable.ic_no_activity
            else -> if (dark) R.drawable.ic_no_posts_dark else R.drawable.ic_no_posts
        }
        fun color(type: ContrastModeColor, fallback: Color) =
            if (contrasted) Color(contrast.getColor(type, fallback.toArgb())) else fallback

        Column(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
                .background(color(ContrastModeColor.Background3, Color.White))
                .padding(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(painterResource(illustration), contentDescription = null)
            Text(
                title,
                color = color(ContrastModeColor.Foreground1, Color.Black),
                fontSize = 24.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )
            Text(
                subtitle,
                modifier = Modifier.padding(top = 8.dp),
                color = color(ContrastModeColor.Foreground2, Color(0xFF7D8082)),
                fontSize = 15.sp,
                textAlign = TextAlign.Center,
            )
        }
    }

    override fun onDestroyView() {
        blockCreators.values.forEach { it.unregisterFromChanges() }
        blockCreators.clear()
        loadJob = null
        super.onDestroyView()
    }

}
