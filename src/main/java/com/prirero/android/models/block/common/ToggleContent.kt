package com.prirero.android.models.block.common

import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.block.BlockContent

/**
 * Content of a toggle block: "switch" or "checkbox", a subtitle, and whether it is on and can be
 * changed.
 */
class ToggleContent : BlockContent() {
    val type: String? = null
    val subtitle: String? = null
    @field:JsonProperty("selected")
    val isSelected: Boolean = false
    @field:JsonProperty("enabled")
    val isEnabled: Boolean = true
}
