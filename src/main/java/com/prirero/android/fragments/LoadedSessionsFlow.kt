package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadedSessionsFlow(private val flow: Flow<*>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(LoadedSessionsCollector<Any?>(collector))
    }
}
