/*
 * Sends an in-app notification two ways from one set of parameters. It is first emitted as an
 * event on the shared notification bus, then sent as a local broadcast intent. The bus always gets
 * a map, with empty in place of missing data, while the intent gets the data as parsed, null
 * included.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.appreload.intents.InAppNotificationIntent
import o.MainApplication
import common.InAppEvent
import o.ServiceLocator
import androidx.localbroadcastmanager.content.LocalBroadcastManager

internal class PostInAppNotificationFunction : UIPrireRoFunction() {

    companion object {
        private const val TAG = "PostInAppNotificationFunction"
    }

    override fun execute(fragment: Fragment) {
        // When getParameters returns null, neither the event nor the broadcast is sent.
        getParameters(InAppNotificationParams::class.java)?.let {
            // name is forced non-null in the emit below, so a missing name throws before either
            // delivery happens.
            val name = it.name
            val notificationData = it.notificationData
            // Notify the in-app notification subscribers
            ServiceLocator.inAppNotificationBus().events.tryEmit(InAppEvent(name!!, notificationData
                ?: emptyMap()))
            // Also deliver the notification as an intent
            LocalBroadcastManager.getInstance(MainApplication.instance)
                .sendBroadcast(InAppNotificationIntent(name, notificationData))
        }
    }

    /**
     * Jackson binds the JSON keys "name" and "data" to these fields, and each stays null when its
     * key is absent.
     */
    class InAppNotificationParams {
        @JsonProperty("name")
        var name: String? = null

        @JsonProperty("data")
        var notificationData: LinkedHashMap<String, Any?>? = null
    }
}
