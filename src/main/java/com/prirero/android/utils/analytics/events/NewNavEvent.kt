/*
 * Analytics navigation event, built either directly or from a NavDoc.
 */
package com.prirero.android.utils.analytics.events

import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.navdoc.NavDoc

class NewNavEvent(@param: JsonProperty("name") name: String,
                  @param: JsonProperty("document_id") docId: String,
                  @param: JsonProperty("document_type") docType: String,
                  @param: JsonProperty("fp_type") val fpType: String?,
                  doNotTrack: Boolean
) : PrireRoAnalyticsEvent(name, docId, docType, doNotTrack = doNotTrack){

    /**
     * Uses the "view" name, and fpType falls back to "nav". do_not_track counts only when it is
     * stored as a Boolean, so a missing value or the string "true" gives false.
     */
    constructor(navDoc: NavDoc) : this(NAV_EVT_NAME,
            navDoc.id,
            navDoc.navtype,
            navDoc.fpType ?: "nav",
            navDoc.analyticParams?.get("do_not_track") as? Boolean ?: false)


    companion object {
        const val NAV_EVT_NAME = "view"
    }
}
