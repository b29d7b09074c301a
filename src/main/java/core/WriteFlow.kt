/*
 * Turns a flow of cached responses into their JSON strings, dropping null entries and entries
 * without JSON.
 */
package core

import common.CachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WriteFlow(
    private val flow: Flow<CachedResponse?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(WriteFilter(collector))
    }
}
