package o

import com.prirero.android.utils.ObjectMapperFactory as JsonSupport
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

public class JsonParsingCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeReference: TypeReference<T>,
) : FlowCollector<String> {

    /**
     * Each string is one JSON document; Jackson parse errors propagate out of collect.
     */
    override suspend fun emit(value: String) {
        collector.emit(
            JsonSupport.objectMapper().readValue(
                value,
                typeReference
            )
        )
    }
}
