package com.prirero.android.fragments.conversation

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.prirero.android.appscripts.callCoreServer
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.NoEvent
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.holcim19.R
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import o.ActionEditText
import o.ConversationViewModel
import o.ServiceLocator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Sending: the conversation screen stops in CoreFragment.onCreate's hidden-string block; behind it, its view sends
 * what is typed into the new, empty conversation: the message (and the screen's row for it) stops in MessageNavDoc's
 * getSendButton hidden-string block, and behind it and the script address's block, the send script's post takes the
 * message to the node. The next message replies to the row; an empty message starts nothing.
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
    fun theFirstMessageOfANewConversationReachesThePostAndTheList() {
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
                """{"navtype":"conversation_nav","row_type":"conversation_row","ds_context":{"conversation_id":"c1","participants":{"p2":"Ann"}},
                   "ds":{"type":"url","method":"GET","url":"chats/c1","params":{}},"actions":{"send_button":{"path":"chats/send"}}}""",
                NavDoc::class.java) as MessageNavDoc
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val fragment = ConversationNavFragment().apply { arguments = bundleOf("nav_doc" to navDoc) }
            val start = assertThrows(RuntimeException::class.java) {
                activity.supportFragmentManager.beginTransaction().add(fragment, "conversation").commitNow()
            }
            assertTrue(start.stackTrace.any { it.className == CoreFragment::class.java.name && it.methodName == "onCreate" })

            // The view as the fragment manager makes it (with the view's lifecycle owner), on the document it was given;
            // its onViewCreated stops in NavDirectionsType.fromNavString's hidden-string block (the input's theme).
            fragment.navDoc = navDoc
            Fragment::class.java.getDeclaredMethod("performCreateView", LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java)
                .apply { isAccessible = true }.invoke(fragment, activity.layoutInflater, null, null)
            val input = fragment.requireView().findViewById<ActionEditText>(R.id.action_edit_text)
            val viewModel = ViewModelProvider(fragment)[ConversationViewModel::class.java]
            var stop: Throwable? = null
            Thread.currentThread().setUncaughtExceptionHandler { _, e -> stop = e }
            fun send(text: String): Map<String, Any?>? {
                input.editText.setText(text)
                input.getChildAt(1).performClick()
                shadowOf(Looper.getMainLooper()).idle()
                return viewModel.eventFeature.value
            }

            assertNull(send(""))
            assertNull(stop)
            val message = send("Hello")!!
            assertEquals(listOf("Hello", "c1", mapOf("p2" to "Ann"), ""),
                listOf(message["body"], message["conversation_id"], message["participants"], message["previous_message_id"]))
            assertTrue(stop!!.stackTrace.any { it.methodName == "getSendButton" })
            // The screen's row for it (onMessageDispatching), behind the hidden-string blocks that RenderValues' defaults
            // reach while an event is active (none is, yet); the next message replies to it.
            fragment.adapter.addMessage(fragment.preCalculateRow(message))
            assertEquals(listOf(message["_id"], "Hello"), listOf(fragment.adapter.getItem(0).messageId, fragment.adapter.getItem(0).body))
            assertEquals(message["_id"], send("Again")!!["previous_message_id"])
            assertEquals(emptyList<String>(), posted)

            ServiceLocator.userSession().currentEvent = PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1/p1", nodeUrl = node)
            // Behind the blocks: the send script's params as sendMessage sets them, posted to the script's address.
            val params = mapOf("message" to message, "brand_new" to false, "version" to 4)
            val reply = runBlocking {
                ServiceLocator.appScriptsExecutor().repository.callCoreServer("$node/api/v1/eid/e1/chats/send", params)
            }
            assertEquals(mapOf("_id" to "m1"), (reply as NetworkResult.Success).data)
            assertEquals(params, ObjectMapperFactory.getMapper().readValue(posted.single(), Map::class.java)["params"])
        } finally {
            server.stop(0)
        }
    }
}
