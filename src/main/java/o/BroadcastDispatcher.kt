package o

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Sends intents to the app's own receivers, through the app's local broadcast manager.
 */
class BroadcastDispatcher private constructor(private val broadcasts: LocalBroadcastManager) {

    fun dispatch(intent: Intent): Boolean = broadcasts.sendBroadcast(intent)

    fun sendBroadcast(intent: Intent): Boolean = broadcasts.sendBroadcast(intent)

    companion object {
        @JvmStatic
        fun getInstance(): BroadcastDispatcher = BroadcastDispatcher(ServiceLocator.localBroadcastSender())
    }
}
