package blocks

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.text.TextStyle
import app.CommentBlock
import app.QueryCallbackDatabase
import com.prirero.android.host.ComposeTree
import com.prirero.android.models.AppScriptInfo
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
import o.ClearFlagsRunnable
import o.FooterAction
import o.FooterBlockElement
import o.ModeratorButtons
import o.InlineBlock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Home feed, behind CoreFragment.onCreate's hidden-string block: the feed's collector maps each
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
    fun listRowKeepsItsTextsImageAndAction() {
        val row = feedOf(
            """[{"id":"row","type":"block_list_row","data":{"block_theme":{},"content":{"title_text":"Hall A",
                "subtitle_text":"Floor 2","right_image_uri":"https://img.test/hall.png"},"actions":[{"label":"Open","params":{"path":"rooms/a"}}]}}]"""
        ).single().element as ListRowBlockElement
        assertEquals(listOf("row", "Hall A", "Floor 2", "https://img.test/hall.png"), listOf(row.id, row.title, row.subtitle, row.imageUrl))
        assertEquals("rooms/a", row.actions!!.single().params.getPath())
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

    @Test
    fun cardElementsTakeTheirDefaults() {
        val card = feedOf(
            """[{"id":"card","type":"block_card","data":{"block_theme":{},"elements":[
                {"type":"mediatext","card_element_config":{"title":"Keynote","title_size":0,"subtitle":"","card_element_margin":{"top_margin":0,"left_margin":4}}},
                {"type":"image","card_element_config":{"url":"https://img.test/a.png","width":120}},{"type":"divider"}]}}]"""
        ).single().element as o.CardBlock
        val (mediaText, image, divider) = card.data.toList()
        val config = (mediaText as cardelements.MediaTextElementContext).data
        // A size of 0 and an empty subtitle count as unset, and so does a margin of 0: media text's margins default to 8.
        assertEquals(listOf<Any?>("Keynote", 18, null, "#808080", Int.MAX_VALUE),
            listOf(config.title, config.titleFontSize, config.subtitle, config.titleColor, config.titleMaxNumOfLines))
        assertEquals(o.Margin(top = 8, bottom = 8, start = 4, end = 8), config.margin)
        assertEquals("https://img.test/a.png", (image as o.ImageElement).url)
        assertEquals(120, image.config.width)
        // A divider's data is the empty one that writeElementData gives every kind without data of its own.
        assertSame(cardelements.EmptyElementData, (divider as o.DividerElement).config)
    }

    @Test
    fun postFooterAndModeratorElementsShowAndReportTheirClicks() {
        // Behind toFeedElements' hidden-string block: the elements its footer and moderator steps make.
        val footerBlock = FooterBlockElement("3 comments", null, AppScriptInfo("feed/comments"))
        val footerAction = FooterAction("Like", null, AppScriptInfo("feed/like"))
        val moderation = FeedModeratorActionsElement(listOf(FeedModeratorAction("Pin", null, true, AppScriptInfo("feed/pin"))))
        val supplementary = app.Supplementary("Sponsored", null, AppScriptInfo("feed/sponsor"))
        val clicks = mutableListOf<Pair<String?, String?>>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Column {
                QueryCallbackDatabase.FooterBlockElement(footerBlock, { id, script -> clicks += id to script?.getPath() }, TextStyle())
                Row { ClearFlagsRunnable.toFooterActionComposable(this, footerAction) { id, script -> clicks += id to script?.getPath() } }
                ModeratorButtons.ModeratorRow(moderation) { id, script -> clicks += id to script?.getPath() }
                app.toComposable(supplementary) { text, script -> clicks += text to script?.getPath() }
            }
        }
        ComposeTree.idle()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        assertEquals(listOf("3 comments", "Like", "Pin", "Sponsored"), ComposeTree.texts(content))
        listOf("3 comments", "Like", "Pin", "Sponsored").forEach { ComposeTree.click(content, it) }
        // Each click reports its element's id and script; the supplementary row (app.ResourceTask's) its text.
        assertEquals(listOf(footerBlock.id to "feed/comments", footerAction.id to "feed/like", moderation.id to "feed/pin",
            "Sponsored" to "feed/sponsor"), clicks)
    }
}
