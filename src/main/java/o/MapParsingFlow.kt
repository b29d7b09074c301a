package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold flow: every collect re-collects the source and parses every element again. Nothing is
 * cached between collectors.
 */
class MapParsingFlow(
    private val source: Flow<String?>,
    private val reference: TypeReference<Map<String, Any?>>
) : Flow<Map<String, Any?>?> {
    override suspend fun collect(collector: FlowCollector<Map<String, Any?>?>) {
        source.collect(MapParsingCollector(collector, reference))
    }
}
