/*
 * Parses each incoming string with the shared object mapper into type T and forwards the result
 * downstream.
 */
package o

import core.EventRepository
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

internal class JsonDecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>,
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        val decoded = EventRepository.objectMapper().readValue(value, reference)
        collector.emit(decoded)
    }
}
