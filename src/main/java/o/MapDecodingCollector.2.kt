package o

import com.prirero.android.utils.ObjectMapperFactory
import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector receiving JSON strings and emitting the parsed maps
 * to actual [collector].
 */
class MapDecodingCollector<T>(
    private val collector: FlowCollector<Map<String, Any?>>,
    private val typeReference: TypeReference<Map<String, Any?>>
) : FlowCollector<T> {

    /**
     * Each value must be a String, or the cast throws ClassCastException before Jackson parses
     * anything.
     */
    override suspend fun emit(value: T) = collector.emit(
        value = ObjectMapperFactory.mapper().readValue(value as String, typeReference)
    )
}
