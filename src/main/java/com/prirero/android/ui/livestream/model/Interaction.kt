package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The interaction (poll or word cloud) currently open to a viewer of a live stream, with the
 * viewer's own answers and response, and the stream's viewers (who is watching) when it brings
 * them. An interactions signal carries its routing type (the signal's name) under "type": that
 * reads as no type.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Interaction(
    val id: String? = null,
    @JsonFormat(with = [JsonFormat.Feature.READ_UNKNOWN_ENUM_VALUES_AS_NULL])
    val type: Type? = null,
    val isAnswered: Boolean = false,
    val answers: List<String> = emptyList(),
    val response: Any? = null,
    val viewers: Viewers? = null
)
