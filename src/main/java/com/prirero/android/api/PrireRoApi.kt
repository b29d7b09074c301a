package com.prirero.android.api

/** Names the app shares with the event's server. */
object PrireRoApi {

    /** The document types ("fp_type") the server sends. */
    object FpType {

        /** A server-defined local notification; a notification that holds this key carries its own ones under it. */
        object LocalNotification {
            const val KEY = "local_notification"
        }
    }
}
