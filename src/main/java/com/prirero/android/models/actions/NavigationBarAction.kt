package com.prirero.android.models.actions

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.AppScriptInfo

/**
 * An action of a document's navigation bar: the app script it runs (path and params), with the
 * title and icon it shows and the key that tells a screen which of its values to add.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class NavigationBarAction : AppScriptInfo() {
    @JsonProperty("title")
    var title: String? = null
        private set

    @JsonProperty("icon_url")
    var iconUrl: String? = null
        private set

    @JsonProperty("action_key")
    var actionKey: String? = null
        private set

    companion object {
        private const val serialVersionUID = 1L
    }
}
