package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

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
    val showResults: Boolean = false,
    val votingClosed: Boolean = false,
    val question: String? = null,
    val answers: List<PollAnswer>? = null,
    val maxAnswers: Int? = null,
    val results: Map<String, Float>? = null,
    val votingOpenedTimestampMillis: Long? = null,
    val countdownMillis: Int? = null,
    val allowMultipleWords: Boolean? = null,
    val maxChars: Int? = null,
    val words: List<WordCloudEntry>? = null
)
