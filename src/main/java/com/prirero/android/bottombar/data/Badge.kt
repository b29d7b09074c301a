package com.prirero.android.bottombar.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * The badge of a bottom-bar item, as its data source returns it: the count, and whether the
 * badge shows even when the count is zero.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Badge(
    @JsonProperty("badge") val badge: Int = 0,
    @JsonProperty("display_empty_badge") val displayEmptyBadge: Boolean = false
) : Serializable
