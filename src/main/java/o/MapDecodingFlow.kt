/*
 * Wraps a flow of JSON strings so that collecting it parses each string into a map via
 * `MapDecodingCollector`.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Decodes each JSON string of [read] into a map. */
class MapDecodingFlow(
    private val read: Flow<String?>,
    private val reference: TypeReference<Map<String, Any?>>
) : Flow<Map<String, Any?>> {
    /**
     * The flow is cold: each collect call collects `read` again and decodes every string it emits.
     */
    override suspend fun collect(collector: FlowCollector<Map<String, Any?>>) {
        read.collect(collector = MapDecodingCollector(
            collector,
            reference
        ))
    }
}
