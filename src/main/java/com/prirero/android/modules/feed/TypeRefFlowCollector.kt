/*
 * Adapts an untyped flow to a typed FlowCollector: each value is converted to T with the shared
 * Jackson ObjectMapper and typeRef before being forwarded.
 */
package com.prirero.android.modules.feed

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

class TypeRefFlowCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(
            ObjectMapperFactory
                .objectMapper()
                .convertValue<T>(value, typeRef)
        )
    }
}
