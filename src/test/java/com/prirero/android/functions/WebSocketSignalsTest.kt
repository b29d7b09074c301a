package com.prirero.android.functions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.fragment.app.Fragment
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.SilentWebSocket
import com.prirero.android.host.ShadowSupportFactory
import o.ActionBuilder
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J33: a server script adds a signal listener (the signalhandler function); a signal of that type
 * arriving on the event's web socket reaches the web view's broadcast with the listener's id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class WebSocketSignalsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    private val socket = SilentWebSocket

    @Test
    fun addedListenerForwardsItsSignalsToTheWebView() {
        val received = mutableListOf<Intent>()
        ServiceLocator.localBroadcaster().registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                received += intent
            }
        }, IntentFilter("webview:notify"))

        ActionBuilder.fromMap(
            mapOf("method" to "signalhandler", "params" to mapOf("name" to "addSignalListener", "type" to "chat/room1", "listenerId" to "l1"))
        ).build().execute(Fragment())

        val sockets = ServiceLocator.signalRegistry().SocketListener()
        sockets.onMessage(socket, """{"signal":{"type":"chat/other","text":"not for l1"}}""")
        sockets.onMessage(socket, """{"signal":{"type":"chat/room1","text":"hello"}}""")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, received.size)
        @Suppress("UNCHECKED_CAST")
        val data = received[0].getSerializableExtra("webview:data") as Map<String, Any?>
        assertEquals("l1", data["listenerId"])
        assertEquals("hello", (data["signal"] as Map<*, *>)["text"])
    }
}
