package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A viewer of a live stream: [participant] is the shown name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Participant(
    val pid: String,
    val participant: String? = null,
    val subtitle: String? = null
)
