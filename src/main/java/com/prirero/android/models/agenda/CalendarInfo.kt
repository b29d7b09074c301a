package com.prirero.android.models.agenda

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/**
 * The agenda's calendar as its data source returns it, decoded by the agenda's calendar load.
 * Fields it does not know are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class CalendarInfo : Serializable
