/*
 * Flow over cache responses that yields just their non-null content strings, re-collecting the
 * source on each collect.
 */
package com.prirero.android.fragments

import common.CachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonNullContentFlow(private val source: Flow<CachedResponse?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(NonNullContentCollector(collector))
    }
}
