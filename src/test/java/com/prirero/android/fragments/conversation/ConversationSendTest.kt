package com.prirero.android.fragments.conversation

import android.os.Looper
import com.prirero.android.appscripts.callCoreServer
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.NoEvent
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import o.ConversationViewModel
import o.ServiceLocator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J19, sending: the conversation's view model, as the screen's factory makes it, turns a typed message into the
 * message it sends (and the screen's row for it) and stops in MessageNavDoc's getSendButton hidden-string block; behind it and the script
 * address's block, the send script's post takes the message to the node. An empty message starts nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class ConversationSendTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @After
    fun noEvent() = NoEvent.restore()

    @Test
    fun aMessageReachesThePostAndAnEmptyOneNothing() {
        val posted = mutableListOf<String>()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/api/v1/eid/e1/chats/send") { exchange ->
            posted += exchange.requestBody.readBytes().decodeToString()
            val answer = """{"_id":"m1"}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        try {
            val node = "http://127.0.0.1:${server.address.port}"
            val navDoc = ObjectMapperFactory.getMapper().readValue(
                """{"navtype":"conversation_nav","row_type":"conversation_row","ds_context":{"conversation_id":"c1"},"actions":{"send_button":{"path":"chats/send"}}}""",
                NavDoc::class.java) as MessageNavDoc
            val viewModel = ConversationViewModel.ViewModelFactory(navDoc, "c1").create(ConversationViewModel::class.java)
            var stop: Throwable? = null
            Thread.currentThread().setUncaughtExceptionHandler { _, e -> stop = e }

            viewModel.sendMessage("", mapOf("p2" to "Ann"))
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(viewModel.eventFeature.value)
            assertNull(stop)

            viewModel.sendMessage("Hello", mapOf("p2" to "Ann"))
            shadowOf(Looper.getMainLooper()).idle()
            val message = viewModel.eventFeature.value!!
            assertEquals(listOf("Hello", "c1", mapOf("p2" to "Ann"), "root"),
                listOf(message["body"], message["conversation_id"], message["participants"], message["previous_message_id"]))
            assertTrue(stop!!.stackTrace.any { it.methodName == "getSendButton" })
            // The screen's row for it (onMessageDispatching), which the adapter keeps only with its id; behind the
            // hidden-string blocks that RenderValues' defaults reach while an event is active (none is, yet).
            val row = navDoc.rowInfoCalculator.preCalculateRow(RenderValues(message)) as ConversationRowInfo
            assertEquals(listOf(message["_id"], "Hello", "c1"), listOf(row.messageId, row.body, row.conversationId))
            assertEquals(emptyList<String>(), posted)

            ServiceLocator.userSession().currentEvent = PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1/p1", nodeUrl = node)
            // Behind the blocks: the send script's params as sendMessage sets them, posted to the script's address.
            val reply = runBlocking {
                ServiceLocator.appScriptsExecutor().repository.callCoreServer(
                    "$node/api/v1/eid/e1/chats/send", mapOf("message" to message, "brand_new" to true, "version" to 4))
            }
            assertEquals(mapOf("_id" to "m1"), (reply as NetworkResult.Success).data)
            val params = ObjectMapperFactory.getMapper().readValue(posted.single(), Map::class.java)["params"] as Map<*, *>
            assertEquals(mapOf("message" to message, "brand_new" to true, "version" to 4), params)
        } finally {
            server.stop(0)
        }
    }
}
