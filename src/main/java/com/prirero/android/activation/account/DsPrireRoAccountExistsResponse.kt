/*
 * Maps the JSON field exists to a Boolean whose Kotlin default is false.
 */
package com.prirero.android.activation.account

import com.fasterxml.jackson.annotation.JsonProperty

data class DsPrireRoAccountExistsResponse(
    @JsonProperty("exists") val exists: Boolean = false
)
