/*
 * Wraps a flow of JSON strings so that collecting it yields decoded filter-category lists. Each
 * collect decodes values one at a time through DecodingCollector.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DecodingFlow(
        private val flow: Flow<String>,
        private val typeRef: TypeReference<List<FilterCategory>>
) : Flow<List<FilterCategory>> {
    override suspend fun collect(collector: FlowCollector<List<FilterCategory>>) {
        flow.collect(DecodingCollector(collector, typeRef))
    }
}
