package com.prirero.android.models

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * The event and the person a push notification is meant for. Notification contents extend it,
 * and a notification tap hands both ids on as the extras "event_id" and "person_id".
 */
open class TargetEventInfo() : Serializable {

    @JsonProperty("event_id")
    var eventId: String? = null

    @JsonProperty("person_id")
    var personId: String? = null

    constructor(eventId: String?, personId: String?) : this() {
        this.eventId = eventId
        this.personId = personId
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
