package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

/**
 * Re-cast the provided data from the DS for given type returning the given type
 */
internal suspend inline fun <reified T> FlowCollector<T?>.emitConverted(
    loader: SourceLoader,
    typeRef: TypeReference<T>
) {
    // convertValue maps the source object into T without reading it as JSON text.
    emit(
        ObjectMapperFactory.getMapper()
            .convertValue(loader.dataSource.source, typeRef)
    )
}
