/*
 * Collecting this flow collects upstream through ReloadFilterCollector, yielding only non-null
 * cached-response JSON strings.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ReloadFilterFlow(private val upstream: Flow<Any?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(ReloadFilterCollector(collector))
    }
}
