/*
 * Base class for document-scoped analytics events whose fields Jackson serialises under snake_case
 * keys; doNotTrack is excluded from JSON.
 */
package com.prirero.android.utils.analytics.events

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

import common.AnalyticsTracker

/**
 * Defaults are evaluated per instance: jitter is drawn from 0 to 10000 inclusive, and session id
 * and timestamp are taken when the event is built. Only the name reaches the parent, with null as
 * its second argument.
 */
open class PrireRoAnalyticsEvent(
    val name: String,
    @JsonProperty("document_id") val docId: String,
    @JsonProperty("document_type") val docType: String?,
    @JsonProperty("app_version") val appVersion: String = "2.21.0",
    val jitter: Long = (0L..10000L).random(),
    @field:JsonIgnore val doNotTrack: Boolean = false,
    @JsonProperty("session_id") val sessionId: String? = AnalyticsTracker.instance().currentSessionId(),
    @JsonProperty("timestamp") val timestamp: Long = System.currentTimeMillis(),
    @JsonProperty("offline_event") val offlineEvent: Boolean = false,
) : Event(name, null)
