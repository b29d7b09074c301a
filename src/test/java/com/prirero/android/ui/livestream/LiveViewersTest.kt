package com.prirero.android.ui.livestream

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.host.ComposeTree
import com.prirero.android.host.ComposeTree.nodes
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import livestream.LivestreamUiState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shared.LiveStreamViewModel

/**
 * Viewers and input bar, behind the hidden-string block of LiveStreamComposeFragment.onCreate:
 * the viewers the stream's interactions signal brings show in the first commit's list (o.UpdatePerformanceMetric.ViewersList),
 * and a question typed in the first commit's input bar (o.RumRawEvent$StartView, app.StartViewNameSanitizer) keeps its
 * spaces and, sent (app.StartViewClickAction), reaches the view model, which posts it to the event node; the first commit's captions sheet
 * (app.MainThreadExecutor) turns the screen's captions off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class LiveViewersTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    /** The event node's REST answers for one stream with Q&A and its viewers shown; it takes questions. */
    private val api = RecordingLiveStreamApi(viewers = true)

    private fun texts(view: View): List<String> = nodes(view).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun viewersShowInTheListAndATypedQuestionIsPosted() {
        val viewModel = LiveStreamViewModel("ls1", null, api) { PrireRoEvent(eid = "e1", pid = "p1") }
        val activity = showLiveStream(viewModel)
        ComposeTree.idle()
        ComposeTree.idle()
        val root = activity.window.decorView
        assertTrue(texts(root).toString(), "live-stream.who_is_watching.empty" in texts(root))

        // the stream's interactions signal brings who is watching
        signal("""{"signal":{"type":"liveStream/ls1/interactions","viewers":{"count":2,"participants":[{"pid":"p7","participant":"Ann Lee","subtitle":"Speaker"},{"pid":"p8"}]}}}""")
        val shown = texts(root)
        assertTrue(shown.toString(), shown.containsAll(listOf("Ann Lee", "Speaker")))
        assertTrue(shown.toString(), "live-stream.who_is_watching.empty" !in shown)

        // the input bar's placeholder (app.StartViewTextBlock) asks for a question
        assertTrue(shown.toString(), "qna.input.hint" in shown)
        val field = nodes(root).first { SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Why now?"))
        ComposeTree.idle()
        val send = nodes(root).first { node ->
            SemanticsActions.OnClick in node.config &&
                nodes(node).any { "Send question button" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        }
        send.config[SemanticsActions.OnClick].action!!.invoke()
        ComposeTree.idle()
        assertEquals(listOf("Why now?"), api.asked)
        assertTrue(nodes(root).none { node -> nodes(node).any { "Send question button" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } })
    }

    /** The stream's captions sheet (app.MainThreadExecutor) offers to turn captions off; the tap turns them off on the screen. */
    @Test
    fun captionsSheetTurnsCaptionsOff() {
        val viewModel = LiveStreamViewModel("ls2", null, api) { PrireRoEvent(eid = "e1", pid = "p1") }
        val ui = LivestreamUiState(initialShowSubtitles = true)
        val activity = showLiveStream(viewModel, ui)
        ComposeTree.idle()
        ComposeTree.idle()
        val root = activity.window.decorView
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("captions.title", "captions.disable")))
        ComposeTree.click(root, "captions.disable")
        assertEquals(false, ui.showSubtitles)
    }
}
