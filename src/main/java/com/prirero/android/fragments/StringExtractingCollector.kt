package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector

import common.CachedResponse

/** Passes on the JSON string of each document, skipping null documents and null strings. */
class StringExtractingCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<CachedResponse?> {

    override suspend fun emit(value: CachedResponse?) {
        // Null documents and null strings are dropped, so fewer items may come out than in.
        value?.json?.let { collector.emit(it) }
    }
}
