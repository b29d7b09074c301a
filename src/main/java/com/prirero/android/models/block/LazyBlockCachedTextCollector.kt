/*
 * Turns each cached response into its text and passes it on; a null response or null text is
 * skipped without emitting anything.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector

import common.CachedResponse

class LazyBlockCachedTextCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<CachedResponse?> {

    override suspend fun emit(retryDelay: CachedResponse?) {
        val retry = retryDelay?.text() ?: return
        collector.emit(retry)
    }
}
