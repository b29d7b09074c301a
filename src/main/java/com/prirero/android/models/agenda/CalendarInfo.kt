package com.prirero.android.models.agenda

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * The agenda's calendar as its data source returns it: the days of the event, each with the first
 * page of its sessions. Fields it does not know are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class CalendarInfo : Serializable {

    @JsonProperty("days")
    var days: List<DayInfo> = emptyList()
}
