/*
 * Adapts a flow of untyped stored rows into their JSON strings by collecting it through
 * LoadWriteCollector.
 */
package com.prirero.android.fragments.agenda

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadWriteFlow(
    private val source: Flow<Any?>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(LoadWriteCollector(collector))
    }
}
