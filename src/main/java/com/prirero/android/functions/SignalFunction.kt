/*
 * Runs one command from the web view against the shared signal registry, choosing the action from
 * the "name" parameter. Signal listeners added here re-send every signal they receive as a local
 * "webview:notify" broadcast, together with their listener id. Reconnect event listeners are kept
 * in the registry's reconnectEvents map, keyed by the type joined with the listener id. Outgoing
 * signals go straight to the registry. Any exception raised while handling a command is logged,
 * not thrown.
 */
package com.prirero.android.functions

import android.content.Intent
import androidx.fragment.app.Fragment
import com.prirero.android.utils.websockets.model.ReconnectedSignalEvent
import com.prirero.android.utils.websockets.model.SignalEventType
import o.ServiceLocator
import o.LogFacade
import o.AppWebSocketManager

class SignalFunction: PrireRoFunction() {

    /**
     * Command names that are matched against the "name" parameter; a name that matches none of
     * them does nothing.
     */
    private val sendSignalKey = "sendSignal"
    private val removeEventListenerKey = "removeEventListener"
    private val addEventListenerKey = "addEventListener"
    private val removeSignalListenerKey = "removeSignalListener"
    private val addSignalListenerKey = "addSignalListener"

    /**
     * Parameter keys; signalKey and listenerIdKey are also reused as keys in the data sent to the
     * web view.
     */
    private val signalKey = "signal"
    private val typeKey = "type"
    private val listenerIdKey = "listenerId"
    private val nameKey = "name"

    override fun execute(mFrg: Fragment) {
        val signalRegistry = ServiceLocator.signalRegistry()
        try {
            val p = parameters?: emptyMap()
            val type = p[typeKey] as? String
            val listenerId = p[listenerIdKey] as? String
            // A generic cast only checks that the value is a Map, not the types of its keys or
            // values.
            val signal = p[signalKey] as? Map<String, Any>
            when (p[nameKey]) {
                addSignalListenerKey -> {
                    if (type != null && listenerId != null) {
                        // The listener is only registered when both type and listenerId are
                        // present strings; a missing value or one of another type skips the
                        // command silently.
                        signalRegistry.addListener(object :AppWebSocketManager.SignalListener(listenerId, type) {
                            override fun onSignalReceived(map: Map<String, Any>) {
                                super.onSignalReceived(map)
                                // Intent with the signal and listener id as extra, sent to the web view
                                val intent = Intent("webview:notify")
                                // The web view receives the raw signal map plus the id, so it can
                                // route the signal to the listener that asked for it.
                                intent.putExtra("webview:data", HashMap<String, Any>().apply {
                                    put(signalKey, map)
                                    put(listenerIdKey, listenerId)
                                })
                                ServiceLocator.localBroadcaster().sendBroadcast(intent)
                            }
                        })
                    }
                }
                removeSignalListenerKey -> {
                    if (type != null && listenerId != null) {
                        signalRegistry.removeListener(object :AppWebSocketManager.SignalListener(listenerId, type) {})
                    }
                }
                addEventListenerKey ->
                    if (type != null && listenerId != null) {
                        // Only RECONNECTED events are stored; every other event type is ignored.
                        val eventType = SignalEventType.fromString(type)
                        if (eventType == SignalEventType.RECONNECTED) {
                            val reconnectedSignalEvent = ReconnectedSignalEvent(listenerId)
                            // Keys are plain concatenations, for example type "reconnected" and id
                            // "a1" give "reconnecteda1", so adding the same pair again replaces
                            // the earlier event.
                            signalRegistry.reconnectEvents[type+listenerId] = reconnectedSignalEvent
                        }
                    }
                removeEventListenerKey -> {
                    if (type != null && listenerId != null) {
                        // Removal uses the same concatenated key that the add branch builds.
                        if (SignalEventType.fromString(type).type == "reconnected") {
                            signalRegistry.reconnectEvents.remove(type+listenerId)
                        }
                    }
                }
                sendSignalKey -> {
                    // Send signals to web
                    if (signal != null) {
                        signalRegistry.sendSignal(signal)
                    }
                }
            }
        }
        catch (ex: Exception) {
            // Catches failures from the casts and the registry calls, so a bad command never
            // escapes execute.
            LogFacade.logError(ex)
        }
    }
}
