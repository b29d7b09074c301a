package com.prirero.android.ui.livestream

import android.os.Looper
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.SilentWebSocket
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.InitialState
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.PollExecution
import core.LiveStreamApi
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shared.LiveStreamViewModel

/** J21: once a live stream is loaded, the questions its signals send over the event's web socket reach the screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class LiveStreamTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    /** The event node's REST answers for one stream with Q&A. */
    private val api = object : LiveStreamApi {
        override suspend fun getLiveStream(event: PrireRoEvent, id: String): NetworkResult<LiveStream> =
            NetworkResult.Success(LiveStream(id = id, width = 16, height = 9, qna = true))
        override suspend fun startWatching(event: PrireRoEvent, id: String): NetworkResult<Interaction> = NetworkResult.Error(Exception("offline"))
        override suspend fun submitPollAnswers(event: PrireRoEvent, first: String, second: String, options: List<String>): NetworkResult<PollExecution> = NetworkResult.Error(Exception("offline"))
        override suspend fun voteQuestion(event: PrireRoEvent, id: String, first: List<String>, second: List<String>): NetworkResult<Any> = NetworkResult.Error(Exception("offline"))
        override suspend fun getInitialState(event: PrireRoEvent, id: String): NetworkResult<InitialState> = NetworkResult.Error(Exception("offline"))
        override suspend fun postQuestion(event: PrireRoEvent, first: String, second: String, enabled: Boolean): NetworkResult<Any> = NetworkResult.Error(Exception("offline"))
        override suspend fun checkTargeting(event: PrireRoEvent, first: List<Any>, second: List<Any>): NetworkResult<Any> = NetworkResult.Error(Exception("offline"))
        override fun stopWatching(event: PrireRoEvent, value: String) {}
    }

    private val socket = SilentWebSocket

    @Test
    fun questionsSignalReachesTheScreen() {
        val viewModel = LiveStreamViewModel("ls1", null, api) { PrireRoEvent(eid = "e1", pid = "p1") }
        shadowOf(Looper.getMainLooper()).idle()

        ServiceLocator.signalRegistry().SocketListener().onMessage(
            socket,
            """{"signal":{"type":"liveStream/ls1/questions","questions":[{"id":"q1","question":"Why?","upvotes":2},{"id":"q2","question":"How?"}]}}"""
        )

        assertEquals(listOf("q1", "q2"), viewModel.questions.value.map { it.id })
        assertEquals(2, viewModel.questions.value.first().upvotes)
    }
}
