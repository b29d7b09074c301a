/*
 * Wraps a typed collector so that each emitted value is cast to String, decoded with the shared
 * mapper, and then forwarded.
 */
package o

import core.EventRepository
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class JsonReadCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val result = EventRepository.mapper.readValue(value as String?, reference)
        collector.emit(result)
    }
}
