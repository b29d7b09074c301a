package core

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReadingFlow(private val flow: Flow<String>,
                                                        private val reference: TypeReference<*>) : Flow<List<Map<String, Any?>>> {
    /**
     * The cast holds only if reference yields List<Map<String, Any?>>; otherwise collectors
     * receive items of another type.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
        // Parses each JSON string with the given type reference before passing it on.
        flow.collect(ReadingCollector<Any>(collector as FlowCollector<Any?>, reference))
    }
}
