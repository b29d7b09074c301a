/*
 * Wraps an untyped flow so that collecting it yields lists of string-keyed maps, converting each
 * upstream value through ParticipantsSearchCollector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParticipantsSearchFlow(
    private val source: Flow<Any?>,
    private val reference: TypeReference<List<Map<String, Any?>>>
) : Flow<List<Map<String, Any?>>> {
    /**
     * Conversion happens lazily, one value at a time, only while this flow is being collected.
     */
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) =
        source.collect(ParticipantsSearchCollector(collector, reference))
}
