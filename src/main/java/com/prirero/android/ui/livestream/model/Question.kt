package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A question asked in a live stream's Q&A. [sent] is in seconds; [pid] and [participant] are null
 * for an anonymous question.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Question(
    val id: String,
    val pid: String? = null,
    val participant: String? = null,
    val question: String = "",
    val sent: Long = 0,
    val upvotes: Int = 0
)
