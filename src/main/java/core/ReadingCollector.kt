/*
 * Collector adapter that parses each incoming JSON string with a type reference and forwards the
 * parsed value to the wrapped collector.
 */
package core

import core.EventRepository
import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

internal class ReadingCollector<T : Any>(private val collector: FlowCollector<Any?>,
                                         private val reference: TypeReference<*>) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val item =
            EventRepository.mapper().readValue(value, reference)
        collector.emit(item)
    }
}
