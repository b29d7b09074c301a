package com.prirero.android.ui.livestream

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.host.ComposeTree
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.host.SilentWebSocket
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.InitialState
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.PollExecution
import core.LiveStreamApi
import o.ClapsView
import o.LiveStreamScreen
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import shared.LiveStreamViewModel
import java.time.Duration

/**
 * Claps, behind LiveStreamComposeFragment.onCreate's block, on the screen its content draws
 * (LiveStreamScreen.renderScreen): a stream with clapping on shows the first commit's ClapsView
 * through o/Claps.kt; on resume it listens to the stream's interactions signal, whose total it
 * takes, and a tap on its button adds a clap.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class LiveClapsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    private val api = object : LiveStreamApi {
        override suspend fun getLiveStream(event: PrireRoEvent, id: String): NetworkResult<LiveStream> =
            NetworkResult.Success(LiveStream(id = id, width = 16, height = 9, clapping = true, provider = LiveStream.Provider.THIRD_PARTY))
        override suspend fun startWatching(event: PrireRoEvent, id: String): NetworkResult<Interaction> = NetworkResult.Error(Exception("offline"))
        override suspend fun submitPollAnswers(event: PrireRoEvent, first: String, second: String, options: List<String>): NetworkResult<PollExecution> = NetworkResult.Error(Exception("offline"))
        override suspend fun voteQuestion(event: PrireRoEvent, id: String, first: List<String>, second: List<String>): NetworkResult<Any> = NetworkResult.Error(Exception("offline"))
        override suspend fun getInitialState(event: PrireRoEvent, id: String): NetworkResult<InitialState> = NetworkResult.Error(Exception("offline"))
        override suspend fun postQuestion(event: PrireRoEvent, first: String, second: String, enabled: Boolean): NetworkResult<Any> = NetworkResult.Error(Exception("offline"))
        override suspend fun checkTargeting(event: PrireRoEvent, first: List<Any>, second: List<Any>): NetworkResult<Any> = NetworkResult.Error(Exception("offline"))
        override fun stopWatching(event: PrireRoEvent, value: String) {}
    }

    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    @Test
    fun clapsViewTakesTheSignalledTotalAndATap() {
        val viewModel = LiveStreamViewModel("ls1", null, api) { PrireRoEvent(eid = "e1", pid = "p1") }
        val activity = showLiveStream(viewModel)
        ComposeTree.idle()

        val claps = find(activity.window.decorView, ClapsView::class.java)!!
        assertEquals("ls1", claps.reactionKey)
        assertFalse(claps.isReady)
        // resumed, the view listens to the stream's interactions signal, keyed by its stream id
        ServiceLocator.signalRegistry().SocketListener().onMessage(SilentWebSocket, """{"signal":{"type":"liveStream/ls1/interactions","ls1":{"totalCount":3}}}""")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(3, with(ClapsView) { claps.clapCountOf() }.get())

        find(claps, com.google.android.material.button.MaterialButton::class.java)!!.performClick()
        assertEquals(4, with(ClapsView) { claps.clapCountOf() }.get())
    }

    /** Twenty claps a minute: the twentieth disables the button, with the throttling toast, until the minute ends. */
    @Test
    fun twentiethClapInAMinuteDisablesTheButton() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val claps = ClapsView(activity)
        val button = find(claps, com.google.android.material.button.MaterialButton::class.java)!!
        repeat(19) { button.performClick() }
        assertTrue(button.isEnabled)
        button.performClick()
        assertFalse(button.isEnabled)
        assertEquals(ServiceLocator.translations().translate("reactions.throttling.claps"), ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertTrue(button.isEnabled)
    }
}
