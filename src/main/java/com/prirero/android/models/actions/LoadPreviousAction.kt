/*
 * Maps a JSON object onto an AppScriptInfo subclass, reading the script path from the "path" key
 * and an optional label from "label".
 */
package com.prirero.android.models.actions

import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.AppScriptInfo

class LoadPreviousAction : AppScriptInfo() {
    @JsonProperty("path")
    override val jsPath: String = ""

    @JsonProperty("label")
    var label: String? = null
        private set

    companion object {
        private const val serialVersionUID = -8099175949491140086L
    }
}
