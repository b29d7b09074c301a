package com.prirero.android.notification.inapp.data

import java.io.Serializable

/**
 * How an in-app notification looks: its icon (a URL or name, none when null) and its colours, each
 * a colour string; an empty icon colour leaves the icon untinted.
 */
data class InAppNotificationStyle(
    val icon: String?,
    val iconColor: String,
    val textColor: String,
    val backgroundColor: String
) : Serializable
