package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect starts a new collection of source, passing its values through LoadBlocksWriteCollector.
 */
class StringFlow<T>(
    private val source: Flow<T>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(LoadBlocksWriteCollector(collector))
    }
}
