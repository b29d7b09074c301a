package com.prirero.android.api

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * A document of the event's document store: its id ("_id") and revision ("_rev"). The typed
 * documents (the event, the activated person, notes, meeting slots) extend it with their fields.
 */
open class PrireRoDocument : Serializable {

    @JvmField
    @JsonProperty("_id")
    var id: String? = null

    @JvmField
    @JsonProperty("_rev")
    var revision: String? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
