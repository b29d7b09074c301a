/*
 * Wraps a flow of JSON strings; collecting it parses each string into a map through
 * JsonWriteCollector, so nothing here serializes.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonWriteFlow(
    private val source: Flow<String?>,
    private val reference: TypeReference<Map<String, Any?>>
) : Flow<Map<String, Any?>?> {

    override suspend fun collect(collector: FlowCollector<Map<String, Any?>?>) {
        source.collect(JsonWriteCollector(collector, reference))
    }
}
