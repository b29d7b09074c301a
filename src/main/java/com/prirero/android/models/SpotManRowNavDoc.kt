package com.prirero.android.models

import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.navdoc.RowNavDoc

/**
 * The document of one row of the spot-man menu, read with [SpotManRowNavDocDeserializer]: a row nav
 * doc, whose members [RowNavDoc] supplies.
 */
open class SpotManRowNavDoc : RowNavDoc() {
    /** What the row does on each platform ("web", …), as the menu document gives it. */
    @JsonProperty("platform")
    var platform: Map<String, Any?> = emptyMap()

    companion object {
        private const val serialVersionUID = 1L
    }
}
