package com.prirero.android.ui.livestream

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.host.ComposeTree
import com.prirero.android.host.ComposeTree.nodes
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.PollExecution
import com.prirero.android.ui.livestream.model.Type
import core.LiveStreamApi
import o.LiveStreamScreen
import o.PollUiState
import o.WordCloudState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import livestream.LivestreamUiState
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shared.LiveStreamViewModel

/**
 * Behind the hidden-string block of LiveStreamComposeFragment.onCreate, on the screen that the fragment's content calls
 * (o.LiveStreamScreen.renderScreen): a session without a video shows in the first commit's stream-less screen
 * (app.ViewMaps.StreamLessScreen), whose back arrow leaves the screen; the input bar's questions go through app.InputSubmitter and the Q&A's rate limit, and a
 * word-cloud answer's message counts the answers given and the answers taken (o.PollUiState's userAnswers, blockedUserAnswers)
 * against the poll's limit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class LiveStreamRulesTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    /** Three questions sent from the bar within a minute: two are posted, the third is held back with the limit's message. */
    @Test
    fun theBarHoldsBackAThirdQuestionWithinAMinute() {
        val api = RecordingLiveStreamApi()
        val viewModel = LiveStreamViewModel("ls1", null, api) { PrireRoEvent(eid = "e1", pid = "p1") }
        val root = showLiveStream(viewModel).window.decorView
        ComposeTree.idle()
        for (question in listOf("One?", "Two?", "Three?")) {
            type(root, question)
            send(root)
        }
        assertEquals(listOf("One?", "Two?"), api.asked)
        assertEquals(1, viewModel.qna.answers.value.size)
    }

    /** With one answer given and one taken, a third answer to a poll of three is the last: the thanks, not the offer to send more. */
    @Test
    fun aWordCloudAnswerCountsTheAnswersTakenAgainstTheLimit() {
        val recording = RecordingLiveStreamApi()
        val api = object : LiveStreamApi by recording {
            override suspend fun submitPollAnswers(event: PrireRoEvent, first: String, second: String, options: List<String>) =
                NetworkResult.Success(PollExecution(second, Type.WORD_CLOUD))
        }
        val viewModel = LiveStreamViewModel("ls2", null, api) { PrireRoEvent(eid = "e1", pid = "p1") }
        val root = showLiveStream(viewModel).window.decorView
        ComposeTree.idle()
        viewModel.poll.value = PollUiState(
            "pe1", listOf("sun"), listOf("rain"), null, "Weather?", emptyList(), false, 3, Type.WORD_CLOUD,
            WordCloudState(false, 30, emptyList(), emptyList()), null, false, false, true,
        )
        ComposeTree.idle()
        type(root, "wind")
        send(root)
        val thanks = viewModel.translator.translate("live-stream.polling.alert.thank_you_for_answer")
        val more = viewModel.translator.translate("live-stream.polling.alert.you_can_submit_more")
        val shown = viewModel.messages.value.map { it.text }
        assertTrue(shown.toString(), thanks in shown && more !in shown)
    }

    /** A session without a video: the stream-less screen shows its Q&A tab and input, and its top bar's back arrow leaves. */
    @Test
    fun aStreamLessSessionShowsItsQnaAndItsBackLeaves() {
        val recording = RecordingLiveStreamApi()
        val api = object : LiveStreamApi by recording {
            override suspend fun getLiveStream(event: PrireRoEvent, id: String) =
                NetworkResult.Success(LiveStream(id = id, width = 16, height = 9, qna = true, provider = LiveStream.Provider.STREAMLESS))
        }
        val viewModel = LiveStreamViewModel("ls3", null, api) { PrireRoEvent(eid = "e1", pid = "p1") }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var left = 0
        ComposeTree.setContent(activity) { LiveStreamScreen.renderScreen(viewModel, LivestreamUiState(), {}, { left++ }, {}, {}, {}, {}) }
        ComposeTree.idle()
        val root = activity.window.decorView
        val shown = ComposeTree.texts(root)
        assertTrue(shown.toString(), "qna.title" in shown && "qna.input.hint" in shown)
        val back = nodes(root).first { node ->
            SemanticsActions.OnClick in node.config && nodes(node).any { "back" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        }
        back.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, left)
    }

    /** A stream with its player: the studio screen (o.StudioScreenBodyLambda) shows the Q&A's input under the tabs, and its back arrow runs the screen's back. */
    @Test
    fun theStudioScreensBackArrowGoesBack() {
        val viewModel = LiveStreamViewModel("ls4", null, RecordingLiveStreamApi()) { PrireRoEvent(eid = "e1", pid = "p1") }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
        })[LiveStreamViewModel::class.java]
        var back = 0
        ComposeTree.setContent(activity) { LiveStreamScreen.renderScreen(viewModel, LivestreamUiState(), { back++ }, {}, {}, {}, {}, {}) }
        ComposeTree.idle()
        val root = activity.window.decorView
        assertTrue(ComposeTree.texts(root).toString(), "qna.input.hint" in ComposeTree.texts(root))
        val arrow = nodes(root).first { node ->
            SemanticsActions.OnClick in node.config && nodes(node).any { "general.back" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        }
        arrow.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, back)
    }
}
