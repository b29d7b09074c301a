package com.prirero.android.homefeed

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import common.ViewUtils
import kotlinx.coroutines.runBlocking
import o.BlockListCollector
import o.BlocksListViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J7 home feed (Compose), behind CoreFragment.onCreate's hidden-string block: the feed's view model
 * takes pages of blocks through its collector, and the feed's list draws the empty state.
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
}
