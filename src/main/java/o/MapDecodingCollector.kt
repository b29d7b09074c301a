/*
 * Adapts a map collector so that it accepts raw values. Each value is cast to `String?`, parsed
 * with the repository's shared object mapper into the given map type, and passed downstream.
 */
package o

import core.EventRepository as NoOpUserInfoProvider
import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

class MapDecodingCollector<T>(
    private val collector: FlowCollector<Map<String, Any?>>,
    private val reference: TypeReference<Map<String, Any?>>
) : FlowCollector<T> {
    /**
     * A value that is not a String fails the cast with `ClassCastException` before any parsing.
     */
    override suspend fun emit(value: T) {
        collector.emit(
            NoOpUserInfoProvider.objectMapper()
                .readValue(value as String?, reference)
        )
    }
}
