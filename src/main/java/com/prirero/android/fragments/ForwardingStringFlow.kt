package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.StringCollector

/**
 * Collection is delegated to the wrapped flow, so each collect call subscribes to the source
 * again.
 */
class ForwardingStringFlow(private val flow: Flow<Any?>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(StringCollector(collector))
    }

}
