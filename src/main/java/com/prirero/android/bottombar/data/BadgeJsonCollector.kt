/*
 * Parses each incoming string into T with the shared object mapper and the given TypeReference,
 * then emits the result downstream. A parse failure propagates out of emit and nothing is emitted.
 */
package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import com.prirero.android.utils.ObjectMapperFactory

class BadgeJsonCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val parsed = ObjectMapperFactory.objectMapper().readValue(value, typeRef)
        collector.emit(parsed)
    }

}
