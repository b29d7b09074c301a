/*
 * Parses rather than writes: each value is cast to a string, read as JSON into a string-keyed map
 * with the shared mapper, then emitted.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import core.EventRepository
import kotlinx.coroutines.flow.FlowCollector

class JsonWriteCollector<T>(
    private val collector: FlowCollector<Map<String, Any?>>,
    private val reference: TypeReference<Map<String, Any?>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val obj = EventRepository.mapper().readValue(value as String?, reference)
        collector.emit(obj)
    }
}
