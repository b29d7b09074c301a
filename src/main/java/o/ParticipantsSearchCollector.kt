/*
 * Adapts a collector of untyped values: each value is converted to T by the shared Jackson mapper
 * using the given type reference, then passed on to the wrapped collector.
 */
package o

import core.EventRepository
import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

class ParticipantsSearchCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val objectMapper = EventRepository.objectMapper()
        // If Jackson cannot convert the value, it throws here and collection stops.
        val convertedValue: T = objectMapper.convertValue(value, reference)
        collector.emit(convertedValue)
    }
}
