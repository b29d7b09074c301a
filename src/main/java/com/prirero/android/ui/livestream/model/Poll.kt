package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A poll signal: the poll's current execution, if any.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Poll(
    val pollExecution: PollExecution? = null
)
