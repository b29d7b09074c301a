package o

import com.fasterxml.jackson.core.type.TypeReference
import core.EventRepository
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses each upstream JSON string into a map before passing it on; a null passes on as null.
 * Values must be String or null; anything else fails the cast.
 */
class MapParsingCollector<T>(
    private val collector: FlowCollector<Map<String, Any?>?>,
    private val reference: TypeReference<Map<String, Any?>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Parsing is per element, so a malformed string throws here and ends the whole collection.
        val obj = (value as String?)?.let { EventRepository.mapper().readValue(it, reference) }
        collector.emit(obj)
    }
}
