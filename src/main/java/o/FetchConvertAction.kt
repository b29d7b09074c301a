/*
 * Performs a GET through the repository and emits the response, converted to the reference type by
 * the repository's object mapper, to the collector.
 */
package o

import core.EventRepository
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class FetchConvertAction(private val provider: EventRepository, private val url: String, private val map: Map<String, *>, private val authenticated: Boolean, private val reference: TypeReference<Any?>) {
    suspend fun invoke(collector: FlowCollector<Any?>) {
        // The authenticated flag is passed as the useCache argument.
        val response = provider.request("GET", url, headers = map, useCache = authenticated)
        collector.emit(EventRepository.objectMapper().convertValue(response, reference))
    }
}
