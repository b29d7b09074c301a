/*
 * Runs a GET fetch through the repository and emits the converted result as a single flow value.
 */
package loader

import core.EventRepository
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class FetchAndEmit(private val provider: EventRepository, private val path: String, private val headers: Map<*, *>, private val retry: Boolean, private val reference: TypeReference<*>) {
    suspend fun FlowCollector<Any?>.fetchAndEmit() {
        val fetched = provider.fetch("GET", path, null, headers, retry)
        // convertValue maps the already-fetched object onto the reference type, with no text
        // parsing.
        val result = EventRepository.mapper().convertValue(fetched, reference)
        emit(result)
    }
}
