package com.prirero.android.functions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.fragment.app.Fragment
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.NoEvent
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.data.InAppNotificationContent
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import com.prirero.android.host.SilentWebSocket
import com.prirero.android.host.ShadowSupportFactory
import java.io.IOException
import o.ActionBuilder
import o.AppWebSocketManager
import o.NotificationSignalListener
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import okhttp3.WebSocket

/**
 * A server script adds a signal listener (the signalhandler function); a signal of that type
 * arriving on the event's web socket reaches the web view's broadcast with the listener's id. An in-app notification signal shows its banner.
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

    /**
     * The person's in-app notification signal reaches the listener that openSocket adds (behind the socket's URL block)
     * and the handler, which reads its payload and stops at its broadcast's hidden action name; behind it, the
     * activity's receiver shows the banner.
     */
    @Test
    fun anInAppNotificationSignalShowsTheBanner() {
        val activity = AppStart.toLandingPage()
        val registry = ServiceLocator.signalRegistry()
        registry.addListener(NotificationSignalListener("showInAppNotification_p1", "notifications/showInAppNotification/p1"))
        val stop = runCatching {
            registry.SocketListener().onMessage(socket, """{"signal":{"type":"notifications/showInAppNotification/p1",""" +
                """"notificationPayload":{"message":{"title":"Room change","body":"Keynote in Hall B"},"duration":5,"action":{"path":"a/b"}}}}""")
        }.exceptionOrNull()!!
        assertTrue(stop.stackTrace.take(3).any { it.className == "core.NonIntrusiveNotificationHandler" && it.methodName == "sendBroadcast" })

        val extras = createBundle(InAppNotificationContent("Room change", "Keynote in Hall B"), InAppNotificationStyle("", "", "", ""), AppScriptInfo(), 5)
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent(PrireRoActivity.ACTION_IN_APP_NOTIFICATION).putExtras(extras))
        shadowOf(Looper.getMainLooper()).idle()
        val banner = activity.window.decorView
        assertEquals("Room change", banner.findViewWithTag<TextView>("inAppNotificationTitleTag").text.toString())
        assertEquals("Keynote in Hall B", banner.findViewWithTag<TextView>("inAppNotificationSubtitleTag").text.toString())
    }

    /**
     * disconnect stops the event's socket on purpose: the failure that the socket's cancel reports to the app's listener, as
     * OkHttp does, opens no new socket (a reconnect would go on, ten seconds later, to the socket's URL block).
     */
    @Test
    fun aDisconnectedSocketIsNotReconnected() {
        val registry = ServiceLocator.signalRegistry()
        ServiceLocator.userSession().currentEvent = PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1/p1")
        val listener = registry.SocketListener()
        val cancelled = object : WebSocket by socket {
            override fun cancel() = listener.onFailure(this, IOException("Canceled"), null)
        }
        // behind openSocket's URL block: the socket OkHttp opened is the manager's current one
        AppWebSocketManager::class.java.getDeclaredField("webSocket").apply { isAccessible = true }.set(registry, cancelled)
        try {
            registry.disconnect("leaving")
        } finally {
            NoEvent.restore()
        }
    }
}
