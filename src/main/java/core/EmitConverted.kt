/*
 * Converts a loader's raw source into the shape given by a type reference and emits the result to
 * the collector.
 */
package core

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.emitConverted(source: SourceLoader, reference: TypeReference<*>) {
    val data = ObjectMapperFactory.objectMapper().convertValue(source.dataSource.source, reference)
    emit(data)
}
