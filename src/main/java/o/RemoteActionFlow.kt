package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// A flow that converts each upstream value with the given type reference
internal class RemoteActionFlow(
    private val upstream: Flow<Any?>,
    private val typeReference: TypeReference<Map<String, Any?>>
) : Flow<Map<String, Any?>> {
    /**
     * Each collect starts a new upstream collection, and nothing is cached between collectors.
     */
    override suspend fun collect(collector: FlowCollector<Map<String, Any?>>) {
        upstream.collect(RemoteActionCollector(collector, typeReference))
    }
}
