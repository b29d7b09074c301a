package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The interaction (poll or word cloud) currently open to a viewer of a live stream, with the
 * viewer's own answers and response.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Interaction(
    val id: String? = null,
    val type: Type? = null,
    val isAnswered: Boolean = false,
    val answers: List<String> = emptyList(),
    val response: Any? = null
)
