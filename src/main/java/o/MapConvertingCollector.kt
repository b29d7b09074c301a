package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class MapConvertingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<*>
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Converts each value with the shared Jackson mapper and passes it on to the wrapped collector.
        collector.emit((ObjectMapperFactory.mapper().convertValue(value, reference)) as T)
    }
}
