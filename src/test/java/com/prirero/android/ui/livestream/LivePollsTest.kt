package com.prirero.android.ui.livestream

import com.prirero.android.domain.data.model.PrireRoEvent
import com.sun.net.httpserver.HttpServer
import core.LiveStreamApi
import java.net.InetAddress
import java.net.InetSocketAddress
import com.prirero.android.host.ComposeTree
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import androidx.activity.ComponentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shared.LiveStreamViewModel

/**
 * Polls, behind the hidden-string block of LiveStreamComposeFragment.onCreate: the poll that the
 * stream's poll signals carry (question, options, answer limit, countdown, word-cloud words) reaches
 * the first commit's poll pieces (o.Polling and its o.Poll*Content) in the live stream's poll tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class LivePollsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    private val api = RecordingLiveStreamApi()
    private lateinit var screen: ComponentActivity

    /**
     * A poll's countdown ticks in real time (its delay resumes on Compose's UI dispatcher, which the tests' screens share): the
     * screen goes before the test ends, so that no tick is left queued when the test's looper is cleared, which stalls that
     * dispatcher for the next test's screen.
     */
    @After
    fun closeScreen() {
        screen.setContentView(android.view.View(screen))
        ComposeTree.idle()
    }

    // each test's stream has its own id: the app's signal registry keeps the first view model bound to an id

    private fun shown(view: android.view.View) = ComposeTree.texts(view)

    /**
     * With the typed, unanswered multiple-choice interaction start-watching brings, no submit shows before a poll; before its options
     * come, a poll with live results shows their loading row; a poll's options show with its countdown and, for two answers, the hint;
     * two options tapped and submitted with the one submit button (the content pager's) are sent to the event's node (the app's
     * repository and REST mapper), after which no submit is left to send them again; the results its snake_case answer releases show,
     * and stay, with new shares, through the next results signal.
     */
    @Test
    fun pollShowsItsSignalledOptionsAndItsAnswersGoToTheNode() {
        val posted = mutableListOf<String>()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/api/v1/eid/e1/live-stream/ls1/") { exchange ->
            val watching = exchange.requestURI.path.endsWith("/start-watching")
            if (!watching) posted += exchange.requestBody.readBytes().decodeToString()
            val answer = (if (watching) """{"id":"pm3","type":"MULTIPLE_CHOICE","answers":[]}"""
                else """{"id":"pe1","show_results":true,"voting_closed":false,"results":{"a":0.5,"b":0.5}}""").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        val node = "http://127.0.0.1:${server.address.port}"
        // the stream as the recording API gives it (a third-party stream, whose provider the node's JSON cannot name), the rest from the node
        val repository = object : LiveStreamApi by data.LiveStreamRepository() {
            override suspend fun getLiveStream(event: PrireRoEvent, id: String) = api.getLiveStream(event, id)
        }
        val viewModel = LiveStreamViewModel("ls1", null, repository) { PrireRoEvent(eid = "e1", pid = "p1", nodeUrl = node) }
        val view = showLiveStream(viewModel).also { screen = it }.window.decorView
        await { viewModel.liveStreamState.value.interaction != null }
        ComposeTree.idle()
        assertFalse(shown(view).toString(), "live-stream.polling.submit" in shown(view))
        signal("""{"signal":{"type":"ls1/poll/executed","poll_execution":{"id":"pe0","type":"MULTIPLE_CHOICE","show_results":true}}}""")
        assertTrue(shown(view).toString(), "live-stream.polling.loading_results_live" in shown(view))

        // the next poll shows no results live: the answer's reply releases them
        signal("""{"signal":{"type":"ls1/poll/executed","poll_execution":{"id":"pe1","type":"MULTIPLE_CHOICE"}}}""")

        signal("""{"signal":{"type":"ls1/poll/execution/update","poll_execution":{"id":"pe1","type":"MULTIPLE_CHOICE","question":"Which?",
            "answers":[{"id":"a","text":"Red"},{"id":"b","text":"Blue"}],"max_answers":2,
            "voting_opened_timestamp_millis":${System.currentTimeMillis()},"countdown_millis":90000}}}""")
        val poll = shown(view)
        assertTrue(poll.toString(), poll.containsAll(listOf("live-stream.polling.answer_limit_hint", "Red", "Blue")))
        assertTrue(poll.toString(), poll.any { it.matches(Regex("1:[23]\\d")) })
        ComposeTree.click(view, "Red")
        ComposeTree.click(view, "Blue")
        assertEquals(shown(view).toString(), 1, shown(view).count { it == "live-stream.polling.submit" })
        ComposeTree.click(view, "live-stream.polling.submit")
        repeat(250) { if (viewModel.poll.value?.results == null) { Thread.sleep(20); ComposeTree.idle() } }
        server.stop(0)
        assertEquals(listOf("""{"answers":["a","b"]}"""), posted)
        assertFalse(shown(view).toString(), "live-stream.polling.submit" in shown(view))
        assertEquals(shown(view).toString(), 2, shown(view).count { it == "50%" })

        signal("""{"signal":{"type":"ls1/poll/results/pe1","poll_execution":{"id":"pe1","results":{"a":0.25,"b":0.75}}}}""")
        assertTrue(shown(view).toString(), shown(view).containsAll(listOf("25%", "75%")))
    }

    /** A word-cloud poll shows its countdown; the words its results signal brings show, most voted first. */
    @Test
    fun wordCloudShowsItsSignalledWords() {
        val viewModel = LiveStreamViewModel("ls2", null, api) { PrireRoEvent(eid = "e1", pid = "p1") }
        val view = showLiveStream(viewModel).also { screen = it }.window.decorView
        ComposeTree.idle()
        signal("""{"signal":{"type":"ls2/poll/executed","poll_execution":{"id":"pe2","type":"WORD_CLOUD","question":"Say it",
            "max_chars":20,"voting_opened_timestamp_millis":${System.currentTimeMillis()},"countdown_millis":90000}}}""")
        signal("""{"signal":{"type":"ls2/word-cloud/results/pe2","poll_execution":{"id":"pe2","words":[{"text":"calm","votes":1},{"text":"bold","votes":7}]}}}""")

        val countdown = Regex("1:[23]\\d")
        await { shown(view).let { shown -> shown.any { it.matches(countdown) } && "bold" in shown } }
        val words = shown(view)
        assertTrue(words.toString(), words.any { it.matches(countdown) })
        assertEquals(listOf("bold", "calm"), words.filter { it == "bold" || it == "calm" })
    }
}
