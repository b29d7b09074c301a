/*
 * Converts nullable cached responses to strings via write(), forwarding only non-null results.
 */
package com.prirero.android.models.ds

import common.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

internal class DelayToStringCollector(private val collector: FlowCollector<String>) :
    FlowCollector<CachedResponse?> {

    override suspend fun emit(value: CachedResponse?) {
        // Null responses and null write() results are dropped silently.
        value?.write()
            ?.let {
                collector.emit(it)
            }
    }
}
