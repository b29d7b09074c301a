package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonAlias

/**
 * A poll signal: the poll's current execution, if any, under "poll_execution" or "pollExecution"
 * (the key that LiveStreamSignalHandler.onMetaData writes).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Poll(
    @JsonAlias("pollExecution")
    val pollExecution: PollExecution? = null
)
