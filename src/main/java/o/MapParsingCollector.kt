package o

import com.fasterxml.jackson.core.type.TypeReference
import core.EventRepository
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses each upstream JSON string into a map before passing it on. Values must be String or null;
 * anything else fails the cast.
 */
class MapParsingCollector<T>(
    private val collector: FlowCollector<Map<String, Any?>>,
    private val reference: TypeReference<Map<String, Any?>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Parsing is per element, so a malformed string throws here and ends the whole collection.
        val obj = EventRepository.mapper().readValue(value as String?, reference)
        collector.emit(obj)
    }
}
