/*
 * Wraps a string flow so that, once collected, each upstream string is parsed into a map by
 * MapReadingCollector before it reaches the collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapReadingFlow(private val flow: Flow<String>, private val reference: TypeReference<Map<String, Any>>) : Flow<Map<String, Any>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Any>>) {
        flow.collect(MapReadingCollector(collector, reference))
    }
}
