/*
 * Parses each JSON string it receives with the shared Jackson mapper and the given TypeReference,
 * then emits the typed value to the wrapped collector.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class DelayedParsingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        // A parse failure throws out of emit, so nothing reaches the downstream collector.
        val parsed = ObjectMapperFactory.mapper().readValue<T>(value, reference)

        collector.emit(parsed)
    }
}
