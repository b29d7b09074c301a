package com.prirero.android.homefeed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.foundation.layout.offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.models.navdoc.NavDoc
import blocks.EmptyStateBlockElement
import o.BlocksListViewModel
import o.EmptyBlockComposable
import o.HomeFeedItem
import o.HomeFeedUiState
import o.NavView
import shared.ToolbarCallbacks

/**
 * The home feed in Compose ("blocks_list_nav" on the home ids when [shared.HomeFeedConfig] turns
 * it on). The fragment holds the view model and draws through the feed's composables: the themed
 * scaffold (HomeFeedComposeFragmentBlockContent), its pull-to-refresh list and write-a-post button.
 */
class HomeFeedComposeFragment : NavFragment<NavDoc, NavView>() {

    val viewModel: BlocksListViewModel by ViewModelLazy(
        BlocksListViewModel::class,
        HomeFeedComposeFragmentViewModelStoreProvider(HomeFeedComposeFragmentSpecialFragmentProvider(this)),
        {
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = BlocksListViewModel(navDoc, isHome) as T
            }
        },
    )

    /** One creator per drawn block, kept so their reload triggers can be dropped with the view. */
    private val blockCreators = mutableMapOf<HomeFeedItem, BlockCreator<*, *, *>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            val node = ThemeHelper.instance().themes().getNav(navDoc)
            setContent { HomeFeedComposeFragmentBlockContent(this@HomeFeedComposeFragment, node)() }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (viewModel.currentState().data == null) {
            viewModel.load(true)
        }
    }

    override fun onReloadTriggered() = viewModel.load(false)

    /** The write-a-post button of the feed's config block. */
    fun onNavigationBarClick(action: NavigationBarAction) {
        WriteAPostFabAction(this, action)()
    }

    /**
     * The feed's list: the document's parallax header, the write-a-post button when the feed's
     * config block has a compose-post action, then its items, keyed by id, or the empty state; the
     * last item shown asks for the next page.
     */
    @Composable
    fun HomeFeedContent(name: HomeFeedUiState, holder: BlocksListStateHolder) {
        val state = rememberUpdatedState(name)
        val items: List<Any> = name.data.orEmpty()
        LazyColumn(Modifier.fillMaxSize()) {
            (navDoc as? BlocksListNavDoc)?.parallaxHeader?.imageUrl?.let { url ->
                item { HomeFeedComposeFragmentParallaxHeaderContent(url)(this) }
            }
            name.composePostAction?.let { action ->
                item {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        WriteAPostAvatar(name)
                        TextButton(WriteAPostAction(this@HomeFeedComposeFragment, action), Modifier.fillMaxWidth()) {
                            WriteAPostContent(this@HomeFeedComposeFragment)(this)
                        }
                    }
                }
            }
            name.emptyState?.let { empty -> item { EmptyStateContent(empty, this@HomeFeedComposeFragment)(this) } }
            items(
                items.size,
                { index -> IndexedKeyLambda(HomeFeedItemId, items)(index) ?: index },
                { index -> IndexedItemLambda(NullItemKey, items)(index) },
            ) { index ->
                LazyItemContent(items, this@HomeFeedComposeFragment, state)(this, index)
                if (index == items.lastIndex) viewModel.loadNextPage()
            }
        }
    }

    /**
     * The write-a-post bar's avatar: the user's photo, or the no-photo image when the photo fails
     * to load and the user's initials are not shown instead.
     */
    @Composable
    fun WriteAPostAvatar(state: HomeFeedUiState) {
        val url = remember(state.avatarUrl, WriteAPostUrlLambda(state))
        val urlState = remember(url) { mutableStateOf(url) }
        AsyncImage(
            ImageRequest.Builder(LocalContext.current).data(urlState.value).listener(WriteAPostCallback(state, urlState)).build(),
            null,
            Modifier.size(Dp(40.0f)).clip(CircleShape),
        )
    }

    /**
     * The feed's collapsing search toolbar over the feed's [content]: scrolling the list slides it
     * away and back. Its search icon opens the search field, whose focus turns the toolbar's icons
     * dark; the search key searches the feed for the typed text, the close button ends the search.
     */
    @Composable
    fun CollapsingToolbar(holder: BlocksListStateHolder, content: @Composable () -> Unit) {
        val maxOffset = with(LocalDensity.current) { Dp(56.0f).toPx() }
        val offset = remember { mutableStateOf(0f) }
        val expanded = remember { mutableStateOf(false) }
        val darkElements = remember { mutableStateOf(false) }
        @Suppress("UNCHECKED_CAST")
        val elementsColor = remember { derivedStateOf(ElementsColorLambda(darkElements)) } as State<Color>
        val keyboard = LocalSoftwareKeyboardController.current
        val callbacks = ToolbarCallbacks(LocalFocusManager.current, expanded) { query ->
            if (query != holder.state.value) {
                holder.state.value = query
                BlocksListEditAction(holder, this)()
            }
        }
        Box(Modifier.nestedScroll(remember(maxOffset) { CollapsingNestedScroll(offset, maxOffset) })) {
            content()
            TopAppBar(
                title = {
                    if (expanded.value) {
                        TextField(
                            holder.query.value,
                            CollapsingToolbarQueryChange(holder),
                            Modifier.onFocusChanged(ToolbarToggleAction(darkElements)),
                            singleLine = true,
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                            keyboardActions = KeyboardActions(onSearch = CollapsingToolbarSearchAction(keyboard, callbacks, holder)),
                        )
                    }
                },
                modifier = Modifier.offset(PackedSizeAction(offset)),
                actions = {
                    if (expanded.value) {
                        CollapsingToolbarContent(keyboard, callbacks, holder, elementsColor)(this)
                    } else {
                        IconButton(ExpandToolbarAction(expanded)) { Icon(Icons.Filled.Search, null, tint = elementsColor.value) }
                    }
                },
                backgroundColor = Color.Transparent,
                elevation = Dp(0.0f),
            )
        }
    }

    /**
     * One item, drawn by a new creator of its block's type as in the blocks screen, or an empty-state
     * element by the feed's empty block (its action runs through the view model); an item whose
     * author the user blocked is not drawn.
     */
    @Composable
    fun toComposable(item: HomeFeedItem, state: HomeFeedUiState) {
        if (item.block.authorId != null && item.block.authorId in state.blockedUsers) return
        val element = item.element
        if (element is EmptyStateBlockElement) return EmptyBlockComposable.Empty(element) { id, script -> viewModel.handleAction(id, id, script) }
        AndroidView(
            modifier = Modifier.fillMaxWidth(),
            factory = { context ->
                val container = FrameLayout(context)
                val creator = item.block.newBlockCreator
                    .createNewBlockView(container, View.generateViewId())
                    .withNavThemeDirectives(ThemeHelper.instance().themes().getNav(navDoc))
                    .registerReloadTriggers()
                    .adjustViewHeight()
                creator.loadLazyBlockData(object : BlockCreator.BlockDataLoadedListener {
                    override fun onBlockDataLoaded() {
                        creator.setupBlockView().themeBlockView()
                    }
                })
                blockCreators.put(item, creator)?.unregisterFromChanges()
                container.addView(creator.viewHolder.blockView)
                container
            },
        )
    }

    override fun onDestroyView() {
        blockCreators.values.forEach { it.unregisterFromChanges() }
        blockCreators.clear()
        super.onDestroyView()
    }

    /**
     * The list's own state, kept across recreation: the search text typed ([query]) and the one
     * searched ([state]), and whether the list may be pulled to refresh.
     */
    class BlocksListStateHolder(navDoc: NavDoc?) {
        val state: MutableState<String> = mutableStateOf("")
        val query: MutableState<String> = mutableStateOf("")
        val isEditable: Boolean = (navDoc as? BlocksListNavDoc)?.isPullToRefreshEnabled ?: false
    }

    companion object {
        fun collapsingToolbarUseDarkElements(darkElementsState: MutableState<Boolean>): Boolean = darkElementsState.value

        fun collapsingToolbarElementsColor(state: State<Color>): Color = state.value

        fun updateToolbarFlag(flag: MutableState<Boolean>, checked: Boolean) {
            flag.value = checked
        }

        fun getUrl(urlState: MutableState<String>): String = urlState.value

        fun setUrl(urlState: MutableState<String>, url: String) {
            urlState.value = url
        }

        fun homeFeedContentState(state: State<*>): HomeFeedUiState = state.value as HomeFeedUiState
    }
}
