package com.prirero.android.attributions.data

import com.fasterxml.jackson.annotation.JsonProperty

/** A [component] and the licence it is used under. */
data class ComponentLicense(
    @JsonProperty("component") val component: Component = Component(),
    @JsonProperty("license_name") val licenseName: String = "",
    @JsonProperty("license_url") val licenseUrl: String = "",
)
