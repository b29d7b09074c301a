package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * One run of a poll in a live stream, with whether voting is closed and results are shown.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PollExecution(
    val id: String,
    val type: Type? = null,
    val showResults: Boolean = false,
    val votingClosed: Boolean = false
)
