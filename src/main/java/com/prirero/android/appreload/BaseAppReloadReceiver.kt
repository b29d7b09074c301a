package com.prirero.android.appreload

import android.content.BroadcastReceiver

/**
 * Receives the local broadcasts that tell a screen or block to reload: a changed document, a
 * document type, or a named timer or in-app notification (see AppReloadFilter). Register it with
 * LocalBroadcastManager together with an AppReloadFilter built from the reload triggers.
 */
abstract class BaseAppReloadReceiver : BroadcastReceiver() {

    companion object {
        /** Action prefix of a change of the document with the id that follows. */
        const val ACTION_DOCUMENT = "com.prirero.android.appreload.DOCUMENT:"

        /** Action prefix of a change of a document of the fp type that follows. */
        const val ACTION_FP_TYPE = "com.prirero.android.appreload.FP_TYPE:"

        /** Action prefix of the timer or in-app notification with the name that follows. */
        const val ACTION_NOTIFICATION = "com.prirero.android.appreload.NOTIFICATION:"

        /** The changed document, a HashMap. */
        const val EXTRA_DOCUMENT = "changed_doc"

        /** The notification's name. */
        const val EXTRA_NOTIFICATION_TYPE = "notification_type"

        /** The notification's data, a HashMap. */
        const val EXTRA_NOTIFICATION_DATA = "notification_data"
    }
}
