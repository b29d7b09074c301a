package blocks

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.EventRepository

/**
 * Requests [url] with GET and emits the response body converted to the type of
 * [reference] by the repository's shared mapper. The request's third parameter
 * keeps its default value.
 */
internal suspend fun emitRequestedBlocks(
    collector: FlowCollector<Any?>,
    provider: EventRepository,
    url: String,
    headers: Map<String, Any?>,
    flag: Boolean,
    reference: TypeReference<Any>,
) {
    // Named arguments leave the request's third parameter at its default.
    val body = provider.request("GET", url, headers = headers, useCache = flag)
    // Jackson converts a null body to null, and that null is emitted.
    val value: Any? = EventRepository.mapper().convertValue(body, reference)
    collector.emit(value)
}
