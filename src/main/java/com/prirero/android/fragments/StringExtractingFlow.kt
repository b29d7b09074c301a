/*
 * Turns a flow of cached responses into a flow of their JSON strings, dropping null responses and
 * null strings through StringExtractingCollector.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import common.CachedResponse

class StringExtractingFlow(
    private val source: Flow<CachedResponse?>,
) : Flow<String> {

    override suspend fun collect(
        collector: FlowCollector<String>,
    ) {
        source.collect(StringExtractingCollector(collector))
    }
}
