package o

import core.EventRepository as ApiClient
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class JsonReadCollector(
    private val collector: FlowCollector<Any?>,
    private val reference: TypeReference<Any?>
) : FlowCollector<String> {
    /**
     * A JSON null decodes to null and is emitted as is.
     */
    override suspend fun emit(value: String) {
        val result = ApiClient.mapper.readValue(value, reference)
        collector.emit(result)
    }
}
