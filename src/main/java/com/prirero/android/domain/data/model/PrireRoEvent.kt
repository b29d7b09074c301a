package com.prirero.android.domain.data.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.prirero.android.lock.data.LockProperties
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * One activated event of the person, a row of the `events` table (PrireRoDB). The JSON columns are
 * held as maps; appEIDPID ("eid/pid") is the key.
 */
data class PrireRoEvent(
    var eid: String = "",
    var pid: String = "",
    var appEIDPID: String = "",
    var actCode: String = "",
    var authKey: String = "",
    var imgUrl: String = "",
    var isActivating: Boolean = false,
    var isInvitation: Boolean = false,
    var isTestEvent: Boolean = false,
    var languages: List<String> = emptyList(),
    var mixPanelPID: String = "",
    var activationUUID: String = "",
    var privateKey: String = "",
    var manifest: Map<String, Any?> = emptyMap(),
    var nodeUrl: String = "",
    var parentEvent: String = "",
    var categoryId: String = "",
    var eventDescription: Map<String, Any?> = emptyMap(),
    var eventSettings: Map<String, Any?> = emptyMap(),
    var eventConfig: Map<String, Any?> = emptyMap(),
    var eventActions: Map<String, Any?> = emptyMap(),
    var i18n: Map<String, Any?> = emptyMap(),
    var analyticsEndpoint: String = "",
    var theme: Map<String, Any?> = emptyMap(),
    var allNavs: Map<String, Any?> = emptyMap(),
    var menuItems: Map<String, Any?> = emptyMap(),
    var bottomBarItems: Map<String, Any?> = emptyMap(),
    var offlineBannerUrl: String = "",
    var offlineAgenda: Map<String, Any?> = emptyMap(),
    var lastOfflineRefreshMillis: Long = 0L,
    var dynamicExtensions: Map<String, Any?> = emptyMap(),
    var config: Map<String, Any?> = emptyMap(),
    var user: Map<String, Any?> = emptyMap(),
    var timeZoneName: String = "",
    var stage: String = "",
    var activeEvent: Boolean = false,
    var isActivationStoryboardChecked: Boolean = false,
    var streamID3Enabled: String = "",
    var anonymizedPid: String = "",
) {

    /** The event's region, as its JSON names it ("region"); the events table keeps no column for it. */
    var region: String = ""

    /** The event's Mixpanel project token, as its JSON names it; empty when the event gives none (no column either). */
    var mixpanelToken: String = ""

    /** Whether the event's analytics leave out the profile id ("isAnonymousAnalytics" in its JSON; no column either). */
    var isAnonymousAnalytics: Boolean = false

    /**
     * The event's own lock (PIN or password) settings: its manifest's "event-lock", which tells a locked event
     * (SettingsFragment); null when the event has no lock. No column of its own: it is stored in the manifest.
     */
    @Suppress("UNCHECKED_CAST")
    val eventLockProperties: LockProperties?
        get() = (manifest["event-lock"] as? Map<String, Any?>)?.let { LockProperties(it) }

    /** Whether the event has its own lock. */
    @get:JsonIgnore
    val isEventLocked: Boolean
        get() = eventLockProperties != null

    /** Whether people without a photo show as their initials ("shouldShowUserInitials" in the event's JSON; no column either). */
    var shouldShowUserInitials: Boolean = false

    /** The event's zone; the device's zone when the event names none. */
    @get:JsonIgnore
    val timeZone: DateTimeZone
        get() = if (timeZoneName.isEmpty()) DateTimeZone.getDefault() else DateTimeZone.forID(timeZoneName)

    /** Start of the event from its description ("start_date", epoch seconds), else UNKNOWN_DATE_TIME. */
    @get:JsonIgnore
    val startDateTime: DateTime
        get() = dateOf("start_date")

    /** End of the event from its description ("end_date", epoch seconds), else UNKNOWN_DATE_TIME. */
    @get:JsonIgnore
    val endDateTime: DateTime
        get() = dateOf("end_date")

    /** The user's id in the event, which is the event's pid. */
    @get:JsonIgnore
    val userId: String
        get() = pid

    /** The headers that authenticate a request to the event's node: its auth key as "X-Auth-Key", as EventRemovalHandler sends it. */
    @get:JsonIgnore
    val serverAuthHeaders: Map<String, String>
        get() = mapOf("X-Auth-Key" to authKey)

    @get:JsonIgnore
    val userEmail: String
        get() = user["email"] as? String ?: ""

    @get:JsonIgnore
    val userFirstName: String
        get() = user["firstName"] as? String ?: ""

    @get:JsonIgnore
    val userLastName: String
        get() = user["lastName"] as? String ?: ""

    private fun dateOf(key: String): DateTime {
        val seconds = (eventDescription[key] as? Number)?.toLong()
            ?: (eventDescription[key] as? String)?.toLongOrNull()
            ?: return UNKNOWN_DATE_TIME
        return DateTime(seconds * 1000L, timeZone)
    }

    companion object {
        /** Stands for a date the event does not give; compare by identity. */
        @JvmStatic
        val UNKNOWN_DATE_TIME: DateTime = DateTime(0L, DateTimeZone.UTC)
    }
}
