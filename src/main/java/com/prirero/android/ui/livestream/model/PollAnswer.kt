package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * One answer option of a poll.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PollAnswer(
    val id: String,
    val text: String? = null
)
