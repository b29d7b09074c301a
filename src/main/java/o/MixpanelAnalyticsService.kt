/*
 * Sends analytics events to Mixpanel. start() (or initialize()) picks a token, gets a MixpanelAPI
 * instance and sets started. track() sends each event subtype to a helper that copies that
 * subtype's properties into a JSONObject. Every helper then passes through trackEvent, which adds
 * the shared keys, and trackWithMixpanel, which sends only while started is true. The context,
 * mixpanel and started fields are shared by all of these, and stop() clears started and flushes
 * the queue, so start() must come before any event can be sent.
 */
package o

import o.LogFacade
import android.content.Context
import android.text.TextUtils
import androidx.annotation.CheckResult
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.prirero.android.utils.analytics.events.AgendaFiltersEvent
import com.prirero.android.utils.analytics.events.AnalyticEvent
import com.prirero.android.utils.analytics.events.CustomEvent
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.FilterEvent
import com.prirero.android.utils.analytics.events.HomeEvent
import com.prirero.android.utils.analytics.events.LegalRequirementEvent
import com.prirero.android.utils.analytics.events.NavEvent
import com.prirero.android.utils.analytics.events.OpenSourceEvent
import com.prirero.android.utils.analytics.events.OpenUrlEvent
import com.prirero.android.utils.analytics.events.PictureInPictureEvent
import com.prirero.android.utils.analytics.events.SearchEvent
import com.prirero.android.utils.analytics.events.ShareDocumentEvent
import com.prirero.android.utils.analytics.events.UsageEvent
import com.prirero.android.utils.analytics.properties.NavProperty
import common.EventProperties
import common.FilterProperties
import common.SearchProperties
import common.ShareProperties
import common.UserActionProperties
import core.EventRepository
import o.UrlTiming as OpenUrlProperty
import org.json.JSONException
import org.json.JSONObject

class MixpanelAnalyticsService : UserActionTrackingStrategy {

    /**
     * Assigned only in start(). trackWithMixpanel reads it only after checking started, and only
     * start() sets started, after this assignment, so the lateinit value is always set by the time
     * it is read.
     */
    private lateinit var context: Context
    /**
     * Null until start() finds a non-empty token. trackWithMixpanel may swap it for an instance
     * bound to the current token.
     */
    private var mixpanel: MixpanelAPI? = null
    private var started = false
    /**
     * Read only by mixpanelToken(), where its label chooses the development token.
     */
    private var buildType = BuildType.DEFAULT

    override fun initialize(context: Context): Boolean = start(context)

    override fun isEnabled(): Boolean = started

    /**
     * Returns true only when the token is non-empty and getInstance returned an instance. started
     * is set before that null check, so it can be true even when this returns false.
     */
    fun start(context: Context): Boolean {
        this.context = context

        val token = mixpanelToken()
        if (token.isNotEmpty()) {
            mixpanel = MixpanelAPI.getInstance(context, token)
            LogFacade.info("set Mixpanel token with: %s", token)
            started = true

            if (null != mixpanel) {
                LogFacade.info("Mixpanel service started")
                return true
            }
        }

        return false
    }

    /**
     * Order of choice: a "dev" or "testlio" label, compared without case (so "DEV" matches), wins
     * even when the repository has an event. Otherwise the current event's own token is used, and
     * with no event the default constant is returned. The result can be empty only when an event's
     * mixpanelToken is empty.
     */
    private fun mixpanelToken(): String {
        if (buildType.label().equals("dev", true) ||
            buildType.label().equals("testlio", true)
        ) {
            return "YOUR_MIXPANEL_DEV_TOKEN"
        }
        if (EventRepository.instance.hasEvent()) {
            return EventRepository.instance.event.mixpanelToken
        }
        return "YOUR_MIXPANEL_TOKEN"
    }

    /**
     * Returns false when start() never produced an instance, and in that case started is left as
     * it was.
     */
    fun stop(): Boolean {
        if (null != mixpanel) {
            // started is cleared before the queue is flushed, so a track() call made after this
            // point sends nothing.
            started = false
            // sends the events the Mixpanel instance still holds
            mixpanel!!.flush()
            LogFacade.info("Mixpanel service stopped")
            return true
        }
        return false
    }

    @CheckResult
    override fun track(event: Event): Boolean {
        // Dispatch takes the first branch whose type matches. Helpers for skipped events return
        // true, and a JSONException makes a helper return false.
        if (null != event) {
            return when (event) {
                is UsageEvent -> trackUsage(event)
                is NavEvent -> trackNav(event)
                is HomeEvent -> trackHome(event)
                is ShareDocumentEvent -> trackSharedDocument(event)
                is CustomEvent -> trackEvent(event, event.customProperties)
                is FilterEvent -> trackFilter(event)
                is SearchEvent -> trackSearch(event)
                is OpenSourceEvent -> trackOpenSource(event)
                is LegalRequirementEvent -> trackLegalRequirement(event)
                is AgendaFiltersEvent -> trackAgendaFilters(event)
                is PictureInPictureEvent -> {
                    trackPictureInPicture(event)
                }
                is OpenUrlEvent -> trackOpenUrl(event)
                else -> trackEvent(event, JSONObject())
            }
        }

        return false
    }

    @CheckResult
    private fun trackUsage(event: UsageEvent): Boolean {
        // A property of another class makes the cast throw ClassCastException, which only
        // JSONException handlers are here to catch, so it reaches the caller.
        var propsJson = JSONObject()
        try {
            propsJson.put("duration", (event.property as UserActionProperties).duration)
            return trackEvent(event, propsJson)
        } catch (e: JSONException) {
            LogFacade.error("trackUsageEvent propsJson exception: $e")
        }
        return false
    }

    @CheckResult
    private fun trackNav(event: NavEvent): Boolean {
        // A do-not-track navigation counts as handled: it returns true without sending anything.
        if ((event.property as NavProperty).isDoNotTrack) {
            // don't track
            return true
        }

        var propsJson = JSONObject()
        val property = event.property as NavProperty
        try {
            propsJson.put("duration", property.duration)
            propsJson.put("id", property.navDocId)
            propsJson.put("document_id", property.documentId)
            propsJson.put("document_type", property.documentType)
            propsJson.put("connection_status", property.connectionMode)

            // TextUtils.isEmpty is true for both null and "", so these three keys appear only when
            // they have content.
            if (!TextUtils.isEmpty(property.dsType)) {
                propsJson.put("ds_type", property.dsType)
            }

            if (!TextUtils.isEmpty(property.asPath)) {
                propsJson.put("as_path", property.asPath)
            }

            if (!TextUtils.isEmpty(property.requestUrl)) {
                propsJson.put("request_url", property.requestUrl)
            }

            return trackEvent(event, propsJson)
        } catch (e: JSONException) {
            LogFacade.error("trackNavEvent propsJson exception: $e")
        }
        return false
    }

    @CheckResult
    private fun trackHome(event: HomeEvent): Boolean {
        // Same skip rule as trackNav. Only the five base navigation keys are sent, never the
        // optional ds_type, as_path or request_url.
        if ((event.property as NavProperty).isDoNotTrack) {
            // don't track
            return true
        }

        var propsJson = JSONObject()

        try {
            propsJson.put("duration", (event.property as NavProperty).duration)
            propsJson.put("id", (event.property as NavProperty).navDocId)
            propsJson.put("document_id", (event.property as NavProperty).documentId)
            propsJson.put("document_type", (event.property as NavProperty).documentType)
            propsJson.put("connection_status", (event.property as NavProperty).connectionMode)
            return trackEvent(event, propsJson)
        } catch (e: JSONException) {
            LogFacade.error("trackNavEvent propsJson exception: $e")
        }
        return false
    }

    @CheckResult
    private fun trackSharedDocument(event: ShareDocumentEvent): Boolean {
        var propsJson = JSONObject()
        try {
            propsJson.put("document_id", (event.property as ShareProperties).documentId)
            return trackEvent(event, propsJson)
        } catch (e: JSONException) {
            LogFacade.error("trackSharedDocumentEvent propsJson exception: $e")
        }
        return false
    }

    @CheckResult
    private fun trackFilter(event: FilterEvent): Boolean {
        var propsJson = JSONObject()
        try {
            // The key "is_old_agenda" carries filterActive here, while trackSearch sends
            // searchActive under the same name.
            propsJson.put("is_old_agenda", (event.property as FilterProperties).filterActive)
            propsJson.put(
                "filters_applied_or_changed",
                (event.property as FilterProperties).filterApplied
            )
            return trackEvent(event, propsJson)
        } catch (e: JSONException) {
            LogFacade.error("trackFilterEvent propsJson exception: $e")
        }
        return false
    }

    @CheckResult
    private fun trackSearch(event: SearchEvent): Boolean {
        var propsJson = JSONObject()
        try {
            propsJson.put("is_old_agenda", (event.property as SearchProperties).searchActive)
            return trackEvent(event, propsJson)
        } catch (e: JSONException) {
            LogFacade.error("trackSearchEvent propsJson exception: $e")
        }
        return false
    }

    @CheckResult
    private fun trackOpenSource(event: OpenSourceEvent): Boolean {
        // Sends a subset of the navigation keys: no document type or connection status.
        if ((event.property as NavProperty).isDoNotTrack) {
            // don't track
            return true
        }

        var propsJson = JSONObject()

        try {
            propsJson.put("duration", (event.property as NavProperty).duration)
            propsJson.put("id", (event.property as NavProperty).navDocId)
            propsJson.put("document_id", (event.property as NavProperty).documentId)
            return trackEvent(event, propsJson)
        } catch (e: JSONException) {
            LogFacade.error("trackOpenSourceEvent propsJson exception: $e")
        }
        return false
    }

    @CheckResult
    private fun trackLegalRequirement(event: LegalRequirementEvent): Boolean {
        var propsJson = JSONObject()

        try {
            propsJson.put(
                "is_from_class",
                (event.property as LegalRequirementProperties).isFromClass
            )
            return trackEvent(event, propsJson)
        } catch (e: JSONException) {
            LogFacade.error("trackLegalRequirementEvent propsJson exception: $e")
        }
        return false
    }

    @CheckResult
    private fun trackAgendaFilters(event: AgendaFiltersEvent): Boolean {
        var propsJson = JSONObject()

        try {
            // The four agenda values are put as they are. Under org.json, a null value leaves its
            // key out.
            propsJson.put("list_id", (event.property as AgendaFiltersEventProperty).listId)
            propsJson.put("apply", (event.property as AgendaFiltersEventProperty).hasBeenApplied)
            propsJson.put("filters", (event.property as AgendaFiltersEventProperty).filters)
            propsJson.put("query", (event.property as AgendaFiltersEventProperty).query)

            return trackEvent(event, propsJson)
        } catch (e: JSONException) {
            LogFacade.error("trackAgendaFiltersEvent propsJson exception: $e")
        }
        return false
    }

    @CheckResult
    private fun trackPictureInPicture(event: PictureInPictureEvent): Boolean {
        var propsJson = JSONObject()
        try {
            val property = event.property as PipProperty
            // The state is sent by its value field, not by the enum or object itself.
            propsJson.put("state", property.state.value)
            propsJson.put("duration", property.duration)
            val extras = property.analyticsParams
            // Extras are copied after state and duration, and JSONObject.put replaces an existing
            // key. An extra named "duration" therefore overwrites the measured duration, and
            // extras named env, eid, pid or branding are in turn replaced by trackEvent.
            extras?.keys?.forEach {
                propsJson.put(it, extras[it])
            }

            return trackEvent(event, propsJson)
        } catch (e: JSONException) {
            LogFacade.error("trackPictureInPictureEvent propsJson exception: $e")
        }
        return false
    }

    @CheckResult
    private fun trackOpenUrl(event: OpenUrlEvent): Boolean {
        var propsJson = JSONObject()
        try {
            propsJson.put("url", (event.property as OpenUrlProperty).url)

            return trackEvent(event, propsJson)
        } catch (e: JSONException) {
            // Unlike the other helpers, this one passes the exception object itself to the logger.
            LogFacade.error(e)
        }

        return false
    }

    @CheckResult
    private fun trackEvent(event: AnalyticEvent, propJsonObject: JSONObject) = try {
        propJsonObject.run {
            put("env", event.property.env())
            put("eid", event.property.eventId())
            // the profile id is left out for anonymous analytics
            if (!(EventRepository.instance.hasEvent() &&
                    EventRepository.instance.event.isAnonymousAnalytics)
            ) {
                put("pid", event.property.profileId())
            }
            put("branding", event.property.branding())
        }

        // The result is false when the service is not started or the token is empty, even though
        // the JSON was built.
        trackWithMixpanel(event.eventName, propJsonObject)
    } catch (e: JSONException) {
        LogFacade.error("track propsJson exception: $e")
        false
    }

    @CheckResult
    private fun trackWithMixpanel(
        message: String?,
        properties: JSONObject
    ): Boolean {
        // The token is looked up again on every send, so the target follows the repository's
        // current event, not the event that was current at start().
        var trackedSuccessfully = false

        if (started) {
            val token = mixpanelToken()
            if (token.isNotEmpty()) {
                // a token other than the default one gets a fresh instance
                if (!token.equals("YOUR_MIXPANEL_TOKEN", true)) {
                    mixpanel = MixpanelAPI.getInstance(context, token)
                    LogFacade.info("set Mixpanel token with: %s", token)
                }

                // The non-null assertion relies on start() having produced an instance, or on the
                // line above having just done so.
                mixpanel!!.track(message, properties)
                trackedSuccessfully = true
                LogFacade.info("trackWithMixpanelAPI - message: $message and properties: $properties")
            } else {
                // Reached when the current event's token is empty. The event is dropped and false
                // is returned.
                LogFacade.error(TAG, "Mixpanel token is empty, could not track!")
            }
        }

        return trackedSuccessfully
    }

    companion object {
        private const val TAG = "MixpanelAnalyticsService"
    }
}

// The keys every event carries, read from the app and the event it is in when the event is sent.
private fun EventProperties.env(): String = "native"

/**
 * The receiver is not used. The value comes from the repository's current event, and is null when
 * there is none.
 */
private fun EventProperties.eventId(): String? = EventRepository.instance.takeIf { it.hasEvent() }?.event?.eid

/**
 * Also independent of the receiver. It is read only when trackEvent has found analytics are not
 * anonymous.
 */
private fun EventProperties.profileId(): String? = EventRepository.instance.takeIf { it.hasEvent() }?.event?.mixPanelPID

/**
 * Read from the application singleton on every send, not cached.
 */
private fun EventProperties.branding(): String = MainApplication.getInstance().getBranding()
