/*
 * Performs a GET request on a path, converts the reply to the referenced type and emits it
 * downstream.
 */
package core

import core.EventRepository
import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.requestAndEmit(
    dataProvider: EventRepository,
    path: String,
    params: Map<String, Any?>,
    cache: Boolean,
    reference: TypeReference<*>
) {
    // Nothing is caught here, so any exception from the request or conversion propagates to the
    // caller, unlike requestAndReport.
    val data = dataProvider.request(method = "GET",
                                    path = path,
                                    params = params,
                                    useCache = cache)
    val source =
        EventRepository.mapper().convertValue(data, reference)
    emit(source)
}
