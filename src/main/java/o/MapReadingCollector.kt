/*
 * Parses each string into a map with the repository's object mapper and passes the result on; a
 * parse failure throws from emit.
 */
package o

import core.EventRepository
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class MapReadingCollector(private val collector: FlowCollector<Map<String, Any>>, private val reference: TypeReference<Map<String, Any>>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val s = value
        collector.emit(EventRepository.objectMapper().readValue(s, reference))
    }
}
