/*
 * Converts a SourceLoader's dataSource.source payload to type T with the shared Jackson mapper and
 * emits it to the collector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

private suspend fun <T> FlowCollector<T>.emitConverted(
    source: SourceLoader,
    ref: TypeReference<T>,
) {
    val payload = source.dataSource.source
    // convertValue maps the in-memory value without text parsing, and a failed conversion throws
    // out of this function.
    emit(ObjectMapperFactory.getMapper().convertValue(payload, ref))
}
