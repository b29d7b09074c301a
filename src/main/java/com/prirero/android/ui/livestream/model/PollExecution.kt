package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One run of a poll in a live stream, with whether voting is closed and results are shown, and
 * the poll's data as the poll pieces (o.Polling, the word cloud) read it: its question, options,
 * answer limit, results (each option's share), countdown and word-cloud rules and words. A
 * results signal may carry only part of it; what it leaves out (null) stays as it was.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PollExecution(
    val id: String,
    val type: Type? = null,
    @JsonProperty("show_results")
    val showResults: Boolean = false,
    @JsonProperty("voting_closed")
    val votingClosed: Boolean = false,
    val question: String? = null,
    val answers: List<PollAnswer>? = null,
    @JsonProperty("max_answers")
    val maxAnswers: Int? = null,
    val results: Map<String, Float>? = null,
    @JsonProperty("voting_opened_timestamp_millis")
    val votingOpenedTimestampMillis: Long? = null,
    @JsonProperty("countdown_millis")
    val countdownMillis: Int? = null,
    @JsonProperty("allow_multiple_words")
    val allowMultipleWords: Boolean? = null,
    @JsonProperty("max_chars")
    val maxChars: Int? = null,
    val words: List<WordCloudEntry>? = null
)
