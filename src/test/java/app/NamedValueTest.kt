package app

import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import com.prirero.android.host.ComposeTree
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.PollAnswer
import com.prirero.android.ui.livestream.model.Type
import livestream.LivestreamUiState
import o.PollUiState
import o.ResourceProvider
import o.StopResourceWithError
import o.WordCloudState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * J21, behind the hidden-string block of LiveStreamComposeFragment.onCreate: the first commit's
 * content pager (app.NamedValue.Content) over the poll's page. An unanswered multiple-choice
 * interaction on its page shows the submit button, which sends the chosen option; a word-cloud
 * interaction turns the input bar to words.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class NamedValueTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    private fun show(ui: LivestreamUiState, type: Type, onSubmit: () -> Unit): ComponentActivity {
        val poll = PollUiState("pe1", emptyList(), emptyList(), null, "Which?", listOf(PollAnswer("a", "Red")), false, 1, type, null, null, false, false, true)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        ComposeTree.setContent(activity) {
            NamedValue.Content(
                isActive = true, modifier = Modifier, streamInfo = null, interaction = Interaction("pe1", type),
                playerState = null, uiState = ui, pagerState = PagerStateHolder(), onSend = { _, _ -> }, onInputText = {},
                onInputAction = {}, onOpenUri = {}, onPagerAction = {}, onOverlayAction = {}, onOptionalAction = null,
                onSubmitSelection = onSubmit, tabs = listOf(StopResourceWithError.Poll(ResourceProvider(poll))),
                showOverlays = true, isExpanded = false,
            )
        }
        ComposeTree.idle()
        return activity
    }

    @Test
    fun multipleChoiceInteractionIsSubmittedOnceAnOptionIsChosen() {
        var submitted = 0
        val ui = LivestreamUiState(initialShowPollAnswerButton = true)
        ui.submitLabel = "Send"
        val activity = show(ui, Type.MULTIPLE_CHOICE) { submitted++ }
        val view = activity.window.decorView
        assertTrue(ComposeTree.texts(view).toString(), "Send" in ComposeTree.texts(view))
        // on the interaction's page its announcement is cleared
        assertFalse(ui.showPollAnswerButton)
        assertTrue(ui.showSubmitButton)
        ComposeTree.click(view, "Red")
        assertEquals(listOf("a"), ui.selectedAnswers.toList())
        ComposeTree.click(view, "Send")
        assertEquals(1, submitted)
    }

    @Test
    fun wordCloudInteractionTurnsTheInputToWords() {
        val ui = LivestreamUiState()
        val activity = show(ui, Type.WORD_CLOUD) {}
        val shown = ComposeTree.texts(activity.window.decorView)
        assertTrue(ui.showWordCloudAnswerBar)
        assertFalse(ui.showSubmitButton)
        assertTrue(shown.toString(), "live-stream.polling.wordcloud.input_placeholder" in shown)
    }

    /** The bar's typing (app.StartViewNameSanitizer): a word loses its spaces unless the cloud takes several and is cut to the limit; a question stays as typed. */
    @Test
    fun wordsAreHeldToTheCloudsRules() {
        val ui = LivestreamUiState(initialShowWordCloudAnswerBar = true)
        val typed = mutableListOf<String>()
        fun cloud(several: Boolean, limit: Int) = WordCloudState(several, limit, emptyList(), emptyList())
        val poll = PollUiState("pe1", emptyList(), emptyList(), null, null, emptyList(), false, 1, Type.WORD_CLOUD, cloud(false, 5), null, false, false, true)
        StartViewNameSanitizer(ui, poll, mutableStateOf(poll.wordCloudState), { typed += it }).invoke("my stream name")
        StartViewNameSanitizer(ui, poll.copy(wordCloudState = cloud(true, 5)), mutableStateOf(null), { typed += it }).invoke("my stream name")
        assertEquals(listOf("mystr", "my stream name"), typed)
        ui.showWordCloudAnswerBar = false
        StartViewNameSanitizer(ui, poll, mutableStateOf(poll.wordCloudState), { typed += it }).invoke("Why not now?")
        assertEquals("Why not now?", ui.inputText)
        assertEquals(2, typed.size)
    }
}
