package feed

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import com.prirero.android.host.ComposeTree
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.models.AppScriptInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Social feed: FeedComment draws a feed item the test gives, and runs its elements' actions. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class FeedCommentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    private val actions = mutableListOf<Pair<String, AppScriptInfo>>()

    private fun show(item: FeedItemData, ignored: List<String> = emptyList()): ViewGroup {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        ComposeTree.setContent(activity) { FeedComment(item, { name, script -> actions += name to script }, {}, null, true, ignored) }
        ComposeTree.idle()
        return activity.findViewById(android.R.id.content)
    }

    private fun item(text: String, expanded: Boolean) = FeedItemData(
        "post", "block", null,
        listOf(
            FeedHeaderElement("Ann replied", "header", AppScriptInfo("feed/open")),
            FeedAuthorElement("Ann Lee", null, false, FeedAuthorProfile("Engineer", "Acme"), "Today", "profile", AppScriptInfo("feed/profile")),
            FeedMenuElement(null, "feed_menu", listOf(FeedMenuElement.Item("Report", AppScriptInfo("feed/report")))),
            FeedContentElement(text, expanded, listOf("#kotlin"), listOf(FeedHashtag("#kotlin", 6, AppScriptInfo("feed/tag"))), null, null, null, null),
            FeedCounterElement("3 likes", "likes", AppScriptInfo("feed/likes")),
            FeedCounterElement("2 comments", "comments", AppScriptInfo("feed/comments")),
            FeedActionElement("Like", null, "like", AppScriptInfo("feed/like")),
            FeedFooterElement("See all comments", "footer", AppScriptInfo("feed/all")),
            FeedReplyElement("reply2", "Cy", null, "Spam", null, "reply", AppScriptInfo("feed/reply")),
            FeedReplyElement("reply1", "Bob", null, "Nice", "1 hidden reply", "reply", AppScriptInfo("feed/reply")),
        ),
        "meta",
    )

    @Test
    fun drawsTheItemAndRunsTheTappedElementsAction() {
        val content = show(item("Hello #kotlin world", true), ignored = listOf("reply2"))
        // The author's name, job title and company make one line; an ignored reply shows nothing,
        // and the last reply shown carries the hidden-replies label.
        assertEquals(
            listOf("Ann replied", "Ann Lee Engineer Acme", "Today", "Hello #kotlin world", "3 likes", "2 comments", "Like",
                "See all comments", "Bob", "Nice", "1 hidden reply"),
            ComposeTree.texts(content).filter { it.isNotEmpty() && it != "AL" },
        )
        ComposeTree.click(content, "Like")
        ComposeTree.click(content, "Nice")
        assertEquals(listOf("like" to "feed/like", "reply" to "feed/reply"), actions.map { it.first to it.second.getPath() })
        // A reply's script carries the item's metadata.
        assertEquals("meta", actions[1].second.params!!["metadata"])
        // An ignored item draws nothing, not even its replies.
        assertTrue(ComposeTree.texts(show(item("Hi", true), ignored = listOf("block"))).isEmpty())
    }

    @Test
    fun longTextExpandsOnTapAndTheMenuRunsItsItem() {
        val long = "Hello #kotlin " + "x".repeat(250)
        val content = show(item(long, false))
        val texts = ComposeTree.texts(content)
        assertTrue(long.substring(0, 200) + "..." in texts)
        val expand = texts[texts.indexOf(long.substring(0, 200) + "...") + 1]
        ComposeTree.click(content, expand)
        assertTrue(long in ComposeTree.texts(content))
        assertFalse(expand in ComposeTree.texts(content))

        // The menu opens in a popup; its item runs the menu's action with the item's script.
        clickTag(content, "menu")
        val popup = windowViews().last()
        ComposeTree.click(popup, "Report")
        assertEquals(listOf("feed_menu" to "feed/report"), actions.map { it.first to it.second.getPath() })
    }

    @Test
    fun aCollapsedTextShorterThanTheCutShowsWhole() {
        // An item that comes collapsed with a short text shows all of it, followed by the dots.
        val texts = ComposeTree.texts(show(item("Hello #kotlin world", false)))
        assertTrue("Hello #kotlin world..." in texts)
    }

    private fun windowViews(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        @Suppress("UNCHECKED_CAST")
        return global.getMethod("getWindowViews").invoke(global.getMethod("getInstance").invoke(null)) as List<View>
    }

    private fun clickTag(view: View, tag: String) {
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
        fun root(v: View): SemanticsNode? = when (v) {
            is ViewRootForTest -> v.semanticsOwner.unmergedRootSemanticsNode
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { root(v.getChildAt(it)) }
            else -> null
        }
        val node = nodes(root(view)!!).first { it.config.getOrElse(SemanticsProperties.TestTag) { "" } == tag }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        ComposeTree.idle()
    }
}
