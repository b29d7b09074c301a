/*
 * Wraps a flow so that each emitted value is converted through the given type reference before it
 * reaches the downstream collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapConvertingFlow(
    private val flow: Flow<Any?>,
    private val reference: TypeReference<*>
) : Flow<List<Map<String, Any>>> {

    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        flow.collect(MapConvertingCollector(collector, reference))
    }
}
