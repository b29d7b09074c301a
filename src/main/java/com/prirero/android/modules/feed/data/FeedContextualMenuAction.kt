/*
 * Jackson-mapped contextual menu action holding a label, a path and free-form params, each
 * defaulting to empty.
 */
package com.prirero.android.modules.feed.data

import com.fasterxml.jackson.annotation.JsonProperty

data class FeedContextualMenuAction(
        @JsonProperty("label") val label: String = "",
        @JsonProperty("params") val params: Map<String, Any> = HashMap(),
        @JsonProperty("path") val path: String = ""
) {

}
