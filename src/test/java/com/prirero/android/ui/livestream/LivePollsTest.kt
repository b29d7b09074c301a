package com.prirero.android.ui.livestream

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateListOf
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.host.ComposeTree
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.ui.livestream.model.PollAnswer
import com.prirero.android.ui.livestream.model.Type
import com.prirero.android.ui.livestream.model.WordCloudEntry
import common.LocalAppColors
import common.ViewUtils.Localizer
import o.PollCountdownState
import o.PollUiState
import o.Polling
import o.WordCloudState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shared.LiveStreamViewModel

/**
 * J21 polls, behind the hidden-string block of LiveStreamComposeFragment.onCreate: the first
 * commit's poll pieces (o.Polling and its o.Poll*Content) in the live stream's poll tab.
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

    private fun poll(answers: List<PollAnswer>, countdown: PollCountdownState?, released: Boolean = false) =
        PollUiState("pe1", emptyList(), emptyList(), null, "Which?", answers, released, 2, Type.MULTIPLE_CHOICE, null, countdown, false, released, true)

    /** A poll's countdown, hint and options show; two options tapped and submitted reach the view model's answer call. */
    @Test
    fun pollShowsAndItsAnswersGoToTheViewModel() {
        val viewModel = LiveStreamViewModel("ls1", null, api) { PrireRoEvent(eid = "e1", pid = "p1") }
        val activity = showLiveStream(viewModel)
        ComposeTree.idle()
        viewModel.poll.value = poll(listOf(PollAnswer("a", "Red"), PollAnswer("b", "Blue")), PollCountdownState(System.currentTimeMillis(), 90_000))
        ComposeTree.idle()

        val view = activity.window.decorView
        val shown = ComposeTree.texts(view)
        assertTrue(shown.toString(), shown.containsAll(listOf("live-stream.polling.answer_limit_hint", "Red", "Blue")))
        assertTrue(shown.toString(), shown.any { it.matches(Regex("1:[23]\\d")) })
        ComposeTree.click(view, "Red")
        ComposeTree.click(view, "Blue")
        ComposeTree.click(view, "live-stream.polling.submit")
        assertEquals(listOf(listOf("a", "b")), api.answered)
    }

    /** A word-cloud poll shows its countdown and its top words, most voted first. */
    @Test
    fun wordCloudShowsItsTopWords() {
        val viewModel = LiveStreamViewModel("ls1", null, api) { PrireRoEvent(eid = "e1", pid = "p1") }
        val activity = showLiveStream(viewModel)
        ComposeTree.idle()
        val cloud = WordCloudState(false, 20, listOf(WordCloudEntry("calm", 1), WordCloudEntry("bold", 7)), listOf("#FF0000"))
        viewModel.poll.value = poll(emptyList(), PollCountdownState(System.currentTimeMillis(), 90_000))
            .copy(type = Type.WORD_CLOUD, wordCloudState = cloud)
        ComposeTree.idle()

        val shown = ComposeTree.texts(activity.window.decorView)
        assertTrue(shown.toString(), shown.any { it.matches(Regex("1:[23]\\d")) })
        assertEquals(listOf("bold", "calm"), shown.filter { it == "bold" || it == "calm" })
    }

    /** Before its options come, a poll shows the loading row; with live results released, the live-results one. */
    @Test
    fun loadingRowFollowsTheLiveResults() {
        for ((released, key) in listOf(false to "live-stream.polling.loading", true to "live-stream.polling.loading_results_live")) {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent { Polling.showPoll(poll(emptyList(), null, released), Localizer, LocalAppColors.current, mutableStateListOf()) }
            ComposeTree.idle()
            assertEquals(listOf(key), ComposeTree.texts(activity.window.decorView))
        }
    }
}
