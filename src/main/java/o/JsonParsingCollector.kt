/*
 * Parses each incoming value as a JSON string into a list of maps with the mapper returned by
 * EventRepository.objectMapper(), and emits the result downstream.
 */
package o

import core.EventRepository
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class JsonParsingCollector<T> constructor(
    private val collector: FlowCollector<List<Map<String, Any?>>>,
    private val reference: TypeReference<List<Map<String, Any?>>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val json: String = value as String
        collector.emit(EventRepository.objectMapper().readValue(json, reference))
    }

}
