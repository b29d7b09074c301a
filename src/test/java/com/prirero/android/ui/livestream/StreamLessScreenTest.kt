package com.prirero.android.ui.livestream

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.prirero.android.domain.data.model.PrireRoEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.prirero.android.host.ComposeTree
import com.prirero.android.host.ComposeTree.nodes
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import o.ResultState
import o.ServiceLocator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The stream-less screen (app.ViewMaps.StreamLessScreen) as the fragment draws it, behind the hidden-string block of
 * LiveStreamComposeFragment.onCreate: its view's OnCreateViewContent with the fragment's own view model from its factory, the
 * app's data.LiveStreamRepository against a local node, and the stream's signals through the app's socket listener.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class StreamLessScreenTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val answers = mutableListOf<String>()

    @After
    fun stop() = server.stop(0)

    /** The event's node: stream [id] without a video, with Q&A, polls and its viewers; start-watching answers [watching]; a poll's answers are kept. */
    private fun node(id: String, watching: String) {
        server.createContext("/api/v1/eid/e1/live-stream/$id") { exchange ->
            val path = exchange.requestURI.path
            val answer = when {
                path.endsWith("/start-watching") -> watching
                "/poll/" in path -> """{"id":"${path.substringAfterLast('/')}"}""".also {
                    synchronized(answers) { answers += exchange.requestBody.readBytes().decodeToString() }
                }
                else -> """{"id":"$id","width":16,"height":9,"qna":true,"polls_enabled":true,"viewers_enabled":true,"provider":"none"}"""
            }.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        ServiceLocator.eventRepository().currentEvent =
            PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1/p1", nodeUrl = "http://127.0.0.1:${server.address.port}")
    }

    /** The fragment's view on [args], made as its manager would after onCreate's block, once its stream is loaded. */
    private fun open(args: Bundle): View =
        enterThroughTheFragment(args) { it.viewModel.resultState.value is ResultState.Static }.window.decorView

    private fun webView(view: View): WebView? =
        view as? WebView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }

    /** A multiple-choice poll on the poll tab: its options tapped, the submit button under the pager, with its label, sends them to the node. */
    @Test
    fun aPollsSubmitButtonSendsTheChosenOptions() {
        node("ls7", "{}")
        val root = open(LiveStreamComposeFragment.liveStreamArgs(null, "ls7"))
        signal("""{"signal":{"type":"ls7/poll/executed","poll_execution":{"id":"pe1","type":"MULTIPLE_CHOICE","question":"Which?",
            "answers":[{"id":"a","text":"Red"},{"id":"b","text":"Blue"}],"max_answers":2}}}""")
        ComposeTree.click(root, "live-stream.polling.title")
        ComposeTree.click(root, "Red")
        ComposeTree.click(root, "Blue")
        assertTrue(ComposeTree.texts(root).toString(), "live-stream.polling.submit" in ComposeTree.texts(root))
        ComposeTree.click(root, "live-stream.polling.submit")
        await { synchronized(answers) { answers.isNotEmpty() } }
        assertEquals(listOf(mapOf("answers" to listOf("a", "b"))), answers.map { ObjectMapperFactory.getMapper().readValue(it, Map::class.java) })
    }

    /**
     * A word cloud of several words up to 12 characters on the poll tab: the pager's input bar reads the poll's rules, keeps a space,
     * cuts at 12 and counts to 12 (its counter), and sends the word to the node.
     */
    @Test
    fun theWordBarKeepsTheCloudsRules() {
        node("ls9", "{}")
        val root = open(LiveStreamComposeFragment.liveStreamArgs(null, "ls9"))
        signal("""{"signal":{"type":"ls9/poll/executed","poll_execution":{"id":"pe3","type":"WORD_CLOUD","allow_multiple_words":true,"max_chars":12}}}""")
        ComposeTree.click(root, "live-stream.polling.title")
        type(root, "a twenty letter word")
        assertTrue(ComposeTree.texts(root).toString(), "12/12" in ComposeTree.texts(root))
        type(root, "great talk")
        assertTrue(ComposeTree.texts(root).toString(), "10/12" in ComposeTree.texts(root))
        send(root)
        await { synchronized(answers) { answers.isNotEmpty() } }
        assertEquals(listOf(mapOf("answers" to listOf("great talk"))), answers.map { ObjectMapperFactory.getMapper().readValue(it, Map::class.java) })
    }

    /**
     * The session's nav doc and the viewers start-watching brings: the session-details tab shows the session's page; the viewers tab
     * draws a row for each viewer, whose avatar (no initials here: the pager passes the list the Q&A's upvoting flag, off here, and
     * draws them only with it on) stops in the hidden-string block of its placeholder's address (app.ImageLoader.getAssetUrl).
     */
    @Test
    fun theSessionDetailsAndViewersTabsShowTheirContent() {
        node("ls8", """{"id":"i1","viewers":{"count":1,"participants":[{"pid":"p7","participant":"Ann Lee","subtitle":"Speaker"}]}}""")
        val page = "http://127.0.0.1:${server.address.port}/session/ls8"
        val doc = ObjectMapperFactory.getMapper().readValue("""{"live_stream_id":"ls8","ds":{"webview":{"source":"$page"}}}""", WebViewNavDoc::class.java)
        val root = open(LiveStreamComposeFragment.liveStreamArgs(doc))
        val tabs = ComposeTree.texts(root)
        assertTrue(tabs.toString(), tabs.containsAll(listOf("session_detail.title", "qna.title", "viewers.title")))
        assertEquals(page, webView(root)?.let { shadowOf(it).lastLoadedUrl })

        val stops = mutableListOf<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> stops += e }
        val viewers = nodes(root).first { node ->
            SemanticsActions.OnClick in node.config && nodes(node).any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "viewers.title" } }
        }
        viewers.config[SemanticsActions.OnClick].action!!.invoke()
        ComposeTree.idle()
        val stop = stops.firstOrNull()
        assertTrue("$stop", stop != null && "hidden class lookup" in stop.message.orEmpty() &&
            stop.stackTrace.any { it.methodName == "ViewerRow" } && stop.stackTrace.any { it.methodName == "getAssetUrl" })
    }
}
