package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A poll signal: the poll's current execution, if any, under "pollExecution" (the key that
 * LiveStreamSignalHandler.onMetaData writes).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Poll(
    @JsonProperty("pollExecution")
    val pollExecution: PollExecution? = null
)
