/*
 * Converts the loader's already-held source object to the requested type with the shared mapper
 * and emits it, without making any request.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun <reified T : Any> FlowCollector<Any?>.sessionsLoadConvert(
    loader: SourceLoader,
    typeRef: TypeReference<T>
) {
    emit(ObjectMapperFactory.mapper().convertValue(loader.dataSource.source, typeRef))
}
