package com.prirero.android.ui.livestream

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.host.ComposeTree
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shared.LiveStreamViewModel

/**
 * J21 polls, behind the hidden-string block of LiveStreamComposeFragment.onCreate: the poll that the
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

    // each test's stream has its own id: the app's signal registry keeps the first view model bound to an id

    private fun shown(view: android.view.View) = ComposeTree.texts(view)

    /**
     * Before its options come, a poll with live results shows their loading row; its options then show with its countdown and, for
     * two answers, the hint; two options tapped and submitted are sent, and the answer's results show.
     */
    @Test
    fun pollShowsItsSignalledOptionsAndItsAnswersGoToTheNode() {
        val viewModel = LiveStreamViewModel("ls1", null, api) { PrireRoEvent(eid = "e1", pid = "p1") }
        val view = showLiveStream(viewModel).window.decorView
        ComposeTree.idle()
        signal("""{"signal":{"type":"ls1/poll/executed","poll_execution":{"id":"pe1","type":"MULTIPLE_CHOICE","show_results":true}}}""")
        assertTrue(shown(view).toString(), "live-stream.polling.loading_results_live" in shown(view))

        signal("""{"signal":{"type":"ls1/poll/execution/update","poll_execution":{"id":"pe1","type":"MULTIPLE_CHOICE","question":"Which?",
            "answers":[{"id":"a","text":"Red"},{"id":"b","text":"Blue"}],"max_answers":2,
            "voting_opened_timestamp_millis":${System.currentTimeMillis()},"countdown_millis":90000}}}""")
        val poll = shown(view)
        assertTrue(poll.toString(), poll.containsAll(listOf("live-stream.polling.answer_limit_hint", "Red", "Blue")))
        assertTrue(poll.toString(), poll.any { it.matches(Regex("1:[23]\\d")) })
        ComposeTree.click(view, "Red")
        ComposeTree.click(view, "Blue")
        ComposeTree.click(view, "live-stream.polling.submit")
        assertEquals(listOf(listOf("a", "b")), api.answered)
        assertEquals(2, shown(view).count { it == "50%" })
    }

    /** A word-cloud poll shows its countdown; the words its results signal brings show, most voted first. */
    @Test
    fun wordCloudShowsItsSignalledWords() {
        val viewModel = LiveStreamViewModel("ls2", null, api) { PrireRoEvent(eid = "e1", pid = "p1") }
        val view = showLiveStream(viewModel).window.decorView
        ComposeTree.idle()
        signal("""{"signal":{"type":"ls2/poll/executed","poll_execution":{"id":"pe2","type":"WORD_CLOUD","question":"Say it",
            "max_chars":20,"voting_opened_timestamp_millis":${System.currentTimeMillis()},"countdown_millis":90000}}}""")
        signal("""{"signal":{"type":"ls2/word-cloud/results/pe2","poll_execution":{"id":"pe2","words":[{"text":"calm","votes":1},{"text":"bold","votes":7}]}}}""")

        val words = shown(view)
        assertTrue(words.toString(), words.any { it.matches(Regex("1:[23]\\d")) })
        assertEquals(listOf("bold", "calm"), words.filter { it == "bold" || it == "calm" })
    }
}
