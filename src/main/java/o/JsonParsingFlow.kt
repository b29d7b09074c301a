/*
 * Turns a flow of JSON strings into decoded lists of maps; each collect call re-collects the
 * source, routing every string through a new JsonParsingCollector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonParsingFlow(
    private val source: Flow<String>,
    private val reference: TypeReference<List<Map<String, Any?>>>
) : Flow<List<Map<String, Any?>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
        // Emission stays in the caller's coroutine, so a suspended downstream also suspends the
        // source.
        source.collect(
            JsonParsingCollector(
                collector,
                reference
            )
        )
    }

}
