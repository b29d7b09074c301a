package com.prirero.android.ui.livestream

import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.NoEvent
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.ui.livestream.model.PollAnswer
import com.prirero.android.ui.livestream.model.Type
import o.LiveStreamScreen
import o.PollAnswerToggle
import o.PollUiState
import com.prirero.android.host.ComposeTree
import core.StreamingPlayerProvider
import core.forwardingListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shared.LiveStreamViewModel
import java.time.Duration

/**
 * Behind the hidden-string block of LiveStreamComposeFragment.onCreate: the fragment's view
 * model (held by the screen's owner, as the fragment holds it) on a loaded stream with Q&A and
 * polls, drawn by the screen that the fragment's content (OnCreateViewContent, LiveStreamContent)
 * calls, LiveStreamScreen.renderScreen. The questions a signal sends show in the Q&A's question
 * rows, an interactions signal gives the viewer's answers, and a poll signal brings the poll to
 * the front.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class LiveStreamTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    private val api = RecordingLiveStreamApi()

    private fun viewModel() = LiveStreamViewModel("ls1", null, api) { PrireRoEvent(eid = "e1", pid = "p1") }

    @Test
    fun questionsAndPollSignalsShowInTheQnaAndThePoll() {
        val viewModel = viewModel()
        val activity = showLiveStream(viewModel)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        // the questions reach the Q&A tab's page in the tab pager (app.EmptyMemoryCache.Pager, app.QuestionsContent)
        signal("""{"signal":{"type":"liveStream/ls1/questions","questions":[{"id":"1","question":"Why?","participant":"Ann","upvotes":2},{"id":"2","question":"How?"}]}}""")
        val qna = ComposeTree.texts(activity.window.decorView)
        assertTrue(qna.toString(), qna.containsAll(listOf("Why?", "Ann", "How?", "2")))

        // the question being answered shows once, in the first commit's highlighted-question card
        viewModel.showQuestion(2)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val answering = ComposeTree.texts(activity.window.decorView)
        assertEquals(answering.toString(), 1, answering.count { it == "QNA.ANSWERING_NOW" })
        assertEquals(answering.toString(), 2, answering.count { it == "How?" })

        // the viewer's interaction (its routing type aside) gives the poll that comes next its own answers
        signal("""{"signal":{"type":"liveStream/ls1/interactions","id":"pe1","answers":["a"]}}""")
        signal("""{"signal":{"type":"ls1/poll/executed","pollExecution":{"id":"pe1","type":"MULTIPLE_CHOICE"}}}""")
        assertEquals("pe1", viewModel.poll.value?.id)
        assertEquals(listOf("a"), viewModel.poll.value?.userAnswers)
        val poll = ComposeTree.texts(activity.window.decorView)
        assertFalse(poll.toString(), "Why?" in poll)
        assertTrue(poll.toString(), "live-stream.polling.title" in poll)

        // the first commit's tabs (o.LiveStreamTab, o.PagerContentLambda) in its tab pager (app.EmptyMemoryCache.Pager):
        // both labels show, and a tap on the Q&A tab turns the pager back to the Q&A page
        assertTrue(poll.toString(), "qna.title" in poll && "qna.input.hint" !in poll)
        ComposeTree.click(activity.window.decorView, "qna.title")
        val back = ComposeTree.texts(activity.window.decorView)
        assertTrue(back.toString(), "qna.input.hint" in back && "qna.sort_direction.newest_bottom" in back)
    }

    /**
     * The stream's timed metadata comes in the player's ID3 text frames: a frame that only starts like a JSON object (a title in
     * braces) is passed over, and the question being answered that the next frame carries still shows.
     */
    @Test
    fun aFrameThatIsNoJsonLeavesTheNextFrameToTheScreen() {
        val activity = showLiveStream(LiveStreamViewModel("ls11", null, api) { PrireRoEvent(eid = "e1", pid = "p1") })
        ComposeTree.idle()

        // the player's listener, as the shared player (core.StreamingPlayer) adds it, over the listeners bound to it
        forwardingListener(StreamingPlayerProvider.getPlayer().listeners).onMetadata(Metadata(
            TextInformationFrame("TIT2", null, listOf("{Keynote}")),
            TextInformationFrame("TXXX", null, listOf("""{"qna":{"id":"7","question":"Where next?"}}""")),
        ))
        ComposeTree.idle()

        val shown = ComposeTree.texts(activity.window.decorView)
        assertTrue(shown.toString(), "QNA.ANSWERING_NOW" in shown && "Where next?" in shown)
    }

    /**
     * The word cloud takes a word once: a word the viewer's interaction says was given before (trimmed, exact) is refused with
     * its message, a new one is sent, and each word given counts once against the cloud's limit, also after its results signals.
     * Typed in the pager's input bar, a word of a cloud that takes several but names no length keeps the bar's 30 characters, and
     * its space brings the hint that an answer is one word.
     */
    @Test
    fun wordCloudRefusesAWordGivenBefore() {
        val viewModel = LiveStreamViewModel("ls2", null, api) { PrireRoEvent(eid = "e1", pid = "p1") }
        val activity = showLiveStream(viewModel)
        ComposeTree.idle()
        signal("""{"signal":{"type":"liveStream/ls2/interactions","id":"pe1","answers":["yes"]}}""")
        signal("""{"signal":{"type":"ls2/poll/executed","poll_execution":{"id":"pe1","type":"WORD_CLOUD","question":"Say it","max_answers":4,"allow_multiple_words":true}}}""")
        val hint = viewModel.translator.translate("live-stream.polling.alert.multiple_word_answer_tooltip")
        val refused = viewModel.translator.translate("live-stream.polling.alert.already_submitted_answer")
        val more = viewModel.translator.translate("live-stream.polling.alert.you_can_submit_more")
        val root = activity.window.decorView
        val give = { word: String ->
            type(root, word)
            send(root)
        }
        type(root, " yes ")
        assertTrue(ComposeTree.texts(root).toString(), "5/30" in ComposeTree.texts(root) && viewModel.messages.value.any { it.text == hint })
        send(root)
        give("no")
        // the cloud's results signals (with no show_results) leave it open: a third word is still taken
        repeat(2) { signal("""{"signal":{"type":"ls2/word-cloud/results/pe1","poll_execution":{"id":"pe1","words":[{"text":"no","votes":1}]}}}""") }
        give("maybe")
        // each word given counts once against the limit: after two of four, a third still offers more
        assertEquals(listOf(listOf("no"), listOf("maybe")), api.answered)
        assertEquals(1, viewModel.messages.value.count { it.text == refused })
        assertEquals(more, viewModel.messages.value.last().text)
    }

    /** A tap on a poll answer: one answer replaces the choice; several toggle it, up to the poll's limit. */
    @Test
    fun answerTapsKeepToThePollsLimit() {
        val poll = PollUiState("pe1", emptyList(), emptyList(), null, "Which?", emptyList(), false, 2, Type.MULTIPLE_CHOICE, null, null, false, false, true)
        val chosen = mutableListOf<String>()
        for (id in listOf("a", "b", "c")) PollAnswerToggle(true, false, chosen, poll, PollAnswer(id)).invoke()
        assertEquals(listOf("a", "b"), chosen)
        PollAnswerToggle(true, true, chosen, poll, PollAnswer("a")).invoke()
        assertEquals(listOf("b"), chosen)
        PollAnswerToggle(false, false, chosen, poll, PollAnswer("c")).invoke()
        assertEquals(listOf("c"), chosen)
    }

    /**
     * Entered as the fragment draws it (its view's OnCreateViewContent, with the fragment's own view model from its factory),
     * behind onCreate's block: with no event chosen the stream fails to load, and the screen leaves.
     */
    @Test
    fun withNoEventTheFragmentsScreenLeaves() {
        NoEvent.restore()
        // onCreate stops in its block: the fragment joins the activity's manager and makes its view as the manager would after it
        val activity = enterThroughTheFragment("ls5")

        assertTrue(activity.isFinishing)
    }

    /** The redirect that the fragment's content hands the screen (OnRedirectAction) opens the address it receives in a custom tab. */
    @Test
    fun aRedirectOpensItsAddressInACustomTab() {
        val activity = AppStart.toLandingPage()
        // onCreate stops in its block: the fragment joins the activity's manager, whose primary navigation fragment is the nav host
        val fragment = LiveStreamComposeFragment()
        Fragment::class.java.getDeclaredField("mFragmentManager").apply { isAccessible = true }.set(fragment, activity.supportFragmentManager)

        OnRedirectAction(fragment)(Uri.parse("https://stream.test/watch"))

        assertEquals(Uri.parse("https://stream.test/watch"), shadowOf(activity).nextStartedActivity?.data)
    }
}
