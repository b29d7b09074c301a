package com.prirero.android.homefeed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.ImageLoader
import coil.intercept.Interceptor
import coil.request.ErrorResult
import coil.request.ImageResult
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.fragments.BlocksListNavFragment
import com.prirero.android.fragments.SwipeActionCallback
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import common.ViewUtils
import kotlinx.coroutines.runBlocking
import o.BlockListCollector
import o.BlocksListViewModel
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Home feed (Compose), behind CoreFragment.onCreate's hidden-string block: the feed's view model
 * takes pages of blocks through its collector, and the feed's list draws the empty state; the
 * collapsing search toolbar opens and closes its search field, and the write-a-post bar's avatar
 * asks for the user's photo.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class HomeFeedTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    private val mapper = ObjectMapperFactory.getMapper()

    /** Blocks as the server sends them, read with the app's own mapper. */
    private fun blocks(json: String): List<BlockInfo<*, *>> =
        mapper.readValue(json, object : TypeReference<List<BlockInfo<*, *>>>() {})

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    @Test
    fun feedOfTwoBlocksThenAnEmptyOne() {
        val navDoc = mapper.readValue(
            """{"_id":"home","navtype":"blocks_list_nav","pull_to_refresh":true,"ds":{"type":"url","url":"http://127.0.0.1/feed","params":{}}}""",
            BlocksListNavDoc::class.java,
        )
        val viewModel = BlocksListViewModel(navDoc, true)

        // Two blocks the feed draws, one it does not (a toggle) and the list's config block.
        runBlocking {
            BlockListCollector(viewModel, false).emit(
                blocks("""[{"id":"b1","type":"block_text","data":{"block_theme":{},"content":{}}},{"id":"t","type":"block_toggle"},
                    {"id":"b2","type":"block_list_header","data":{"block_theme":{},"content":{"title_text":"News"}}},{"id":"cfg","type":"block-list-config"}]""")
            )
        }
        assertEquals(listOf("b1", "b2"), viewModel.currentState().data!!.map { it.id })
        assertNull(viewModel.currentState().emptyState)

        // An empty page, with no author filter and no compose-post action: results come soon.
        runBlocking { BlockListCollector(viewModel, false).emit(emptyList()) }
        val state = viewModel.currentState()
        assertEquals(EmptyState.PostingDisabled, state.emptyState)

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val fragment = HomeFeedComposeFragment()
        val holder = HomeFeedComposeFragment.BlocksListStateHolder(navDoc)
        activity.setContent { BlocksListContent(fragment, state, holder)() }
        shadowOf(Looper.getMainLooper()).idle()

        val composeView = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val root = (composeView.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode
        val translations = ViewUtils.Localizer.getInstance()
        assertEquals(
            listOf(translations.translate("feed.no_results_title"), translations.translate("feed.results_soon_subtitle")),
            texts(root),
        )
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /** Every image the app asks for fails, as offline; returns what was asked for. */
    private fun offlineImages(activity: ComponentActivity): List<Any> {
        val requested = mutableListOf<Any>()
        Coil.setImageLoader(ImageLoader.Builder(activity).components {
            add(object : Interceptor {
                override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
                    requested += chain.request.data
                    return ErrorResult(null, chain.request, IllegalStateException("offline"))
                }
            })
        }.build())
        return requested
    }

    /** A page's empty-state block is drawn by the feed as its element (the feed's empty block): its title, and its image asked for. */
    @Test
    fun emptyStateBlockIsDrawnAsTheFeedsEmptyBlock() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val requested = offlineImages(activity)
        val navDoc = mapper.readValue("""{"_id":"home","navtype":"blocks_list_nav"}""", BlocksListNavDoc::class.java)
        val viewModel = BlocksListViewModel(navDoc, true)
        runBlocking {
            BlockListCollector(viewModel, false).emit(blocks(
                """[{"id":"none","type":"block_empty_state","data":{"block_theme":{},"content":{"title_text":"No posts yet","image_url":"https://img.test/empty.png"}}}]"""
            ))
        }
        // Mapped before the event is set: with an event, the mapper's RenderValues stops in its hidden class lookup.
        ServiceLocator.userSession().currentEvent = PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1/p1", nodeUrl = "https://node.test")
        val state = viewModel.currentState()
        // The item the feed's list draws (LazyItemContent) for the block.
        activity.setContent { HomeFeedComposeFragment().toComposable(state.data!!.single(), state) }
        shadowOf(Looper.getMainLooper()).idle()
        // The painter asks for its image once it is drawn at its size.
        val composeView = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        composeView.draw(Canvas(Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888)))
        shadowOf(Looper.getMainLooper()).idle()
        val root = (composeView.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode
        assertEquals(listOf("No posts yet"), texts(root))
        assertEquals(listOf("https://img.test/empty.png"), nodes(root).mapNotNull { it.config.getOrNull(SemanticsProperties.ContentDescription) }.flatten())
        assertEquals(listOf<Any>("https://img.test/empty.png"), requested)
    }

    @Test
    fun searchToolbarOpensAndClosesAndTheWriteAPostAvatarShowsTheUsersPhoto() {
        ServiceLocator.userSession().currentEvent = PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1/p1", nodeUrl = "https://node.test")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val requested = offlineImages(activity)
        val navDoc = mapper.readValue("""{"_id":"home","navtype":"blocks_list_nav"}""", BlocksListNavDoc::class.java)
        // Behind the config block's hidden actions: the feed's state with its compose-post action.
        val action = mapper.readValue("""{"path":"actions/compose-post"}""", NavigationBarAction::class.java)
        val state = BlocksListViewModel(navDoc, true).currentState().copy(composePostAction = action, avatarUrl = "https://img.test/p1.jpg", shouldShowUserInitials = true)
        val fragment = HomeFeedComposeFragment()
        val holder = HomeFeedComposeFragment.BlocksListStateHolder(navDoc)
        activity.setContent { fragment.CollapsingToolbar(holder) { fragment.HomeFeedContent(state, holder) } }
        shadowOf(Looper.getMainLooper()).idle()

        // The avatar asks for the user's photo; as the user's initials are shown, a failed photo is
        // not replaced by the no-photo image (whose address is behind ImageLoader.resolveUrl's block).
        assertEquals(listOf<Any>("https://img.test/p1.jpg"), requested)

        val composeView = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val owner = (composeView.getChildAt(0) as RootForTest).semanticsOwner
        fun all() = nodes(owner.unmergedRootSemanticsNode)
        fun searchField() = all().singleOrNull { SemanticsProperties.EditableText in it.config }
        fun perform(node: SemanticsNode, act: (SemanticsNode) -> Unit) {
            act(node)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // The search icon opens the search field; the typed text is the holder's query.
        assertNull(searchField())
        val searchIcon = all().first { SemanticsActions.OnClick in it.config && texts(it).isEmpty() }
        perform(searchIcon) { it.config[SemanticsActions.OnClick].action!!() }
        perform(searchField()!!) { it.config[SemanticsActions.SetText].action!!(AnnotatedString("talks")) }
        assertEquals("talks", holder.query.value)

        // The close button clears the query and closes the field.
        val close = all().first { node ->
            SemanticsActions.OnClick in node.config &&
                nodes(node).any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("very empty") }
        }
        perform(close) { it.config[SemanticsActions.OnClick].action!!() }
        assertEquals("", holder.query.value)
        assertNull(searchField())
    }

    /**
     * The views-based home's list (BlocksListNavFragment): a post whose only swipe action is to the left, swiped
     * left, shows that action's background in the strip its move uncovers at its right edge.
     */
    @Test
    fun aPostSwipedLeftShowsItsActionsBackground() {
        val navDoc = mapper.readValue("""{"_id":"home","navtype":"blocks_list_nav"}""", BlocksListNavDoc::class.java)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = BlocksListNavFragment().apply { arguments = bundleOf("nav_doc" to navDoc) }
        assertThrows(RuntimeException::class.java) {
            activity.supportFragmentManager.beginTransaction().add(fragment, "feed").commitNow()
        }
        // The list's adapter as onCreateView makes it, with the nav theme that its theme lookup's block would give.
        fragment.adapter = BlocksListRecyclerAdapter(mapper.createObjectNode())
        fragment.adapter.setBlocks(blocks("""[{"id":"c1","type":"block_feed_comment","data":{"block_theme":{},
            "content":{"title_text":"Ann","message":"Hi"},
            "swipe_actions":[{"direction":"left","background_color":"#FF0000","action":{"path":"archive"}}]}}]"""))
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = fragment.adapter
        }
        activity.setContentView(list)
        shadowOf(Looper.getMainLooper()).idle()
        val holder = list.findViewHolderForAdapterPosition(0)!!

        // Preparing the side's background and icon stops at the icon's address (ImageLoader.resolveUrl's block).
        val callback = SwipeActionCallback(fragment)
        val icon = assertThrows(RuntimeException::class.java) { callback.getSwipeDirs(list, holder) }
        assertTrue(icon.stackTrace.any { it.className.startsWith("app.ImageLoader") })
        val drawn = mutableListOf<Int>()
        val canvas = object : Canvas() {
            override fun drawRect(r: Rect, paint: Paint) { drawn += paint.color }
        }
        callback.onChildDraw(canvas, list, holder, -40f, 0f, ItemTouchHelper.ACTION_STATE_SWIPE, true)
        assertEquals(listOf(Color.RED), drawn)
    }
}
