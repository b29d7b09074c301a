package blocks

import app.CommentBlock
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.modules.feed.InlineBlockInfo
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.runBlocking
import o.Author
import o.BlockListCollector
import o.BlocksListViewModel
import o.InlineBlock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * J7/J22 home feed, behind CoreFragment.onCreate's hidden-string block: the feed's collector maps each
 * block of a page through BlockElementMapper; a feed comment's block takes and drops its replies.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class BlockElementMapperTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    private val mapper = ObjectMapperFactory.getMapper()

    private fun blocks(json: String): List<BlockInfo<*, *>> =
        mapper.readValue(json, object : TypeReference<List<BlockInfo<*, *>>>() {})

    private fun feedOf(json: String): List<o.HomeFeedItem> {
        val navDoc = mapper.readValue(
            """{"_id":"home","navtype":"blocks_list_nav","ds":{"type":"url","url":"http://127.0.0.1/feed","params":{}}}""",
            BlocksListNavDoc::class.java,
        )
        val viewModel = BlocksListViewModel(navDoc, true)
        runBlocking { BlockListCollector(viewModel, false).emit(blocks(json)) }
        return viewModel.currentState().data!!
    }

    @Test
    fun feedPageMapsEachBlockToItsElement() {
        val items = feedOf(
            """[{"id":"topic","type":"block_feed_topic","data":{"block_theme":{"card":true},"content":{"title_text":"Welcome"}}},
                {"id":"sep","type":"block_separator","data":{"block_theme":{"color":"#cccccc"}}},
                {"id":"toggle","type":"block_toggle","data":{"block_theme":{}}},
                {"id":"c1","type":"block_feed_comment","author_id":"u7","data":{"block_theme":{},"content":{"message":"Hi"}}}]"""
        )
        // The toggle maps to an unsupported element, which the feed drops.
        assertEquals(listOf("topic", "sep", "c1"), items.map { it.id })
        val topic = items[0].element as TopicBlockElement
        assertEquals(false, topic.readOnly)
        assertEquals(0, topic.data.count())
        assertEquals("#cccccc", (items[1].element as SeparatorBlockElement).theme["color"].asText())
        val comment = items[2].element as CommentBlock
        assertEquals("u7", comment.authorId)
        assertEquals("c1", comment.id)
    }

    @Test
    fun commentBlockTakesAReplyOnceAndDropsIt() {
        val comment = feedOf("""[{"id":"c1","type":"block_feed_comment","data":{"block_theme":{},"content":{"message":"Hi"}}}]""")
            .single().element as CommentBlock
        val reply = blocks(
            """[{"id":"r1","type":"block_feed_reply","author_id":"u8","data":{"block_theme":{},"content":{"title_text":"Ann","message":"Thanks"}}}]"""
        ).single() as InlineBlockInfo

        val withReply = comment.onBlockAdded("r1", reply)
        val page = withReply.data.single() as InlineBlock
        assertEquals("u8", page.authorId)
        assertEquals("Ann", page.data.filterIsInstance<Author>().single().authorTitle)
        assertEquals("Thanks", page.data.filterIsInstance<core.Message>().single().message)
        // The same reply again changes nothing; removing it leaves the comment without pages.
        assertSame(withReply, withReply.onBlockAdded("r1", reply))
        assertTrue(withReply.onBlockRemoved("r1").data.none())
    }
}
