/*
 * Maps a flow of cached responses to their JSON text, dropping any entry that is null or has no
 * JSON.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RetryDelayFlow(
    private val source: Flow<Any?>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(
            RetryDelayValueCollector(
                collector,
            ),
        )
    }
}
