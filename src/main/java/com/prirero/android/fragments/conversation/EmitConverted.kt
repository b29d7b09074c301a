/*
 * Converts the loader's data source object into the type the reference describes, using the shared
 * object mapper, and emits the result.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.emitConverted(loader: SourceLoader, reference: TypeReference<*>) {
    val converted = ObjectMapperFactory.objectMapper().convertValue(loader.dataSource.source, reference)
    this.emit(converted)
}
