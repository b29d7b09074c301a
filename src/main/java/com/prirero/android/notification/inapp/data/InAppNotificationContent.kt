package com.prirero.android.notification.inapp.data

import java.io.Serializable

/** The text of an in-app notification: its title and body. */
data class InAppNotificationContent(
    val title: String,
    val body: String
) : Serializable
