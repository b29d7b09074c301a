/*
 * Builds a "view" analytics event for one document, adding a notification_seen flag that is true
 * unless the caller passes otherwise.
 */
package com.prirero.android.utils.analytics.events

import com.fasterxml.jackson.annotation.JsonProperty

class NotificationSeenEvent(
    @JsonProperty("document_id")
    docId: String,
    @JsonProperty("document_type")
    docType: String?,
    @JsonProperty("notification_seen")
    val notificationSeen: Boolean = true
) : PrireRoAnalyticsEvent("view", docId, docType)
