package core

import core.EventRepository as ApiClient
import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

internal class ReadingCollector<T : Any>(private val collector: FlowCollector<Any?>,
                                         private val reference: TypeReference<*>) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val item =
            ApiClient.mapper().readValue(value, reference)
        collector.emit(item)
    }
}
