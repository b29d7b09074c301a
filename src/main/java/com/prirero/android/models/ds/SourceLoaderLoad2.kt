/*
 * Converts the loader's data source object into the target type with Jackson's convertValue,
 * rather than parsing text, and emits the result.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

private suspend inline fun FlowCollector<Any?>.emitConvertedSource(
    loader: SourceLoader,
    typeRef: TypeReference<Any>
) {
    val value: Any? = ObjectMapperFactory.getObjectMapper().convertValue(loader.dataSource.source, typeRef)
    emit(value)
}
