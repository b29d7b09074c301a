/*
 * Posts analytics events to a remote node URL and keeps events that failed for an unknown host in
 * a local store, so they can be sent again later. track checks its preconditions, then launches a
 * coroutine on the shared scope that waits, builds the URL, posts the event, and on failure may
 * cache a marked copy under the appEIDPID key. sendEvents posts every cached event for a key in
 * one batch and then trims the store. A single file-level mutex orders store writes between the
 * two paths.
 */
package analytics

import android.content.Context
import android.net.Uri
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import app.LiveStreamApi as AnalyticsApi
import common.AnalyticsTracker
import core.EventRepository
import o.ServiceLocator
import o.TrackingStore
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Top-level, so every tracker instance shares it, and saves from track never interleave with the
 * trim in sendEvents.
 */
private val offlineStoreLock = Mutex()

class PrireRoTracker private constructor(
    private val provider: EventRepository,
    private val analyticsApi: AnalyticsApi,
    private val mapper: ObjectMapper,
    private val scope: CoroutineScope,
    private val offlineStore: TrackingStore,
    private val dispatcher: CoroutineDispatcher,
) : EventTracker {
    constructor() : this(ServiceLocator.eventHolder(), ServiceLocator.analyticsApi, ObjectMapperFactory.getDefaultObjectMapper(), ServiceLocator.applicationScope, ServiceLocator.sharedOfflineEventStore, Dispatchers.IO)

    override fun isEnabled(): Boolean = true

    override fun initialize(context: Context): Boolean = true

    // Returns true once the send is launched; the outcome of the post never reaches the caller.
    override fun track(event: Event): Boolean {
        val applicationID = AnalyticsTracker
            .config
            .let { config ->
                config.applicationId
            }

        if (!provider.isPrireRoEventInitialized) return false
        if (applicationID.isNullOrEmpty()) return false
        if (event !is PrireRoAnalyticsEvent) return false
        if (event.doNotTrack) return false

        scope.launch(dispatcher) {
            delay(event.jitter)
            // Read after the jitter delay, so the node URL and key are those current at send time.
            val prireRoEvent = provider.prireRoEvent!!
            val url = Uri.parse("${prireRoEvent.nodeUrl}${applicationID}").buildUpon()
                .appendQueryParameter("platform", "android")
                .appendQueryParameter("env", "native")
                .build()
                .toString()
            // The same Jackson-converted map is both the request body and, if sending fails, the
            // cached copy.
            val eventMap = mapper.convertValue(event, object : TypeReference<Map<String, Any>>() {})

            kotlin.runCatching {
                analyticsApi.post(url, eventMap)
            }.onFailure {
                // Only a missing host is cached; any other failure drops the event.
                if (it is UnknownHostException) {
                    // Add an indicator that this event was cached/delayed for whatever reason.
                    val cachedMap = eventMap.toMutableMap().also { m -> m["offline_event"] = true }

                    offlineStoreLock.withLock { offlineStore.saveEvent(prireRoEvent.appEIDPID, cachedMap) }
                }
            }
        }

        return true
    }

    suspend fun sendEvents(cacheKey: String) {
        val applicationID = AnalyticsTracker
            .config
            .let { config -> config.applicationId }

        val cached = offlineStore.getEvents(cacheKey)

        if (!provider.isPrireRoEventInitialized) return

        if (applicationID.isNullOrEmpty() || cached.isEmpty()) return

        val prireRoEvent = provider.prireRoEvent!!

        val url = Uri.parse("${prireRoEvent.nodeUrl}$applicationID").buildUpon()
            .appendQueryParameter("platform", "android")
            .appendQueryParameter("env", "native")
            .build()
            .toString()

        // Any exception or non-successful response leaves the cache untouched for the next call.
        val result = runCatching { analyticsApi.post(url, mapOf("events" to cached)) }.getOrNull()
        // Cached events are dropped only once the server accepted them.
        if (result?.isSuccessful == true) {
            offlineStoreLock.withLock {
                // Events saved while the post ran stay: with 3 sent and 5 now stored, drop(3)
                // keeps the last 2, which are re-saved after clearing; this relies on getEvents
                // returning events in save order.
                val added = offlineStore.getEvents(cacheKey).drop(cached.size)
                offlineStore.clearEvents(cacheKey)
                added.forEach { offlineStore.saveEvent(cacheKey, it) }
            }
        }
    }
}
