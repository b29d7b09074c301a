package com.prirero.android.appreload.intents

import android.content.Intent
import com.prirero.android.appreload.BaseAppReloadReceiver

/**
 * The reload broadcast of the in-app notification with the given name and data; it reaches the
 * receivers whose reload triggers name that notification.
 */
class InAppNotificationIntent(name: String, data: Map<String, Any?>?) :
    Intent(BaseAppReloadReceiver.ACTION_NOTIFICATION + name) {

    init {
        putExtra(BaseAppReloadReceiver.EXTRA_NOTIFICATION_TYPE, name)
        putExtra(BaseAppReloadReceiver.EXTRA_NOTIFICATION_DATA, HashMap(data ?: emptyMap()))
    }
}
