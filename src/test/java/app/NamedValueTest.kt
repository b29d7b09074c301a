package app

import androidx.compose.runtime.mutableStateOf
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.ui.livestream.model.Type
import livestream.LivestreamUiState
import o.PollUiState
import o.WordCloudState
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Behind the hidden-string block of LiveStreamComposeFragment.onCreate: the word rules of the first commit's
 * content pager's (app.NamedValue.Content) input bar. The pager itself is drawn by the screens in LiveStreamTest
 * (a word cloud's words) and StreamLessScreenTest (a multiple-choice poll's submit button).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class NamedValueTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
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
