package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

// A FlowCollector that converts each value with the given type reference before passing it on
internal class RemoteActionCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeReference: TypeReference<T>
) : FlowCollector<Any?> {
    /**
     * An exception from convertValue propagates to whoever is collecting the upstream flow.
     */
    override suspend fun emit(value: Any?) {
        val mapper = ObjectMapperFactory.objectMapper().convertValue(value, typeReference)
        collector.emit(mapper)
    }
}
