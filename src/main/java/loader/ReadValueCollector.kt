/*
 * Wraps a collector, parsing each emitted JSON string into the reference type before passing it
 * downstream.
 */
package loader

import core.EventRepository
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class ReadValueCollector(private val collector: FlowCollector<Any?>, private val reference: TypeReference<*>): FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Each value must be a String, or the cast throws.
        val result = value as String
        val obj = EventRepository.mapper().readValue(result, reference)
        collector.emit(obj)
    }
}
