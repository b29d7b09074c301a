package com.prirero.android.attributions.data

import com.fasterxml.jackson.annotation.JsonProperty

/** An open-source project the app is built with. */
data class Component(
    @JsonProperty("project_name") val projectName: String = "",
    @JsonProperty("project_url") val projectUrl: String = "",
)
