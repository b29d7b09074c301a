/*
 * Wraps an opened URL in a UrlProperty and attaches it to an "open_url_event" event.
 */
package com.prirero.android.utils.analytics.events

import common.EventProperty
import o.UrlTiming as UrlProperty

class OpenUrlEvent(
    val url: String
) : Event("open_url_event"), AnalyticEvent {
    init {
        val navProperty = UrlProperty(url)
        // Parent: Set the property
        super.setProperty(navProperty as EventProperty)
    }
}
