/*
 * Converts the loader's data source object into the requested type with Jackson's convertValue and
 * emits the result, without reading JSON text.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

private suspend inline fun FlowCollector<Any?>.ListNavFragmentLoadConvert(loader: SourceLoader, outType: TypeReference<Any>) {
    emit(ObjectMapperFactory.objectMapper().convertValue(loader.dataSource.source, outType))
}
