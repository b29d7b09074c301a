/*
 * Converts the loader's already-loaded source object into the requested type with Jackson's
 * convertValue, with no string parsing, and emits the result.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.emitConvertedSource(
  loader: SourceLoader,
  reference: TypeReference<*>
) {
  val value = ObjectMapperFactory.objectMapper()
      .convertValue(loader.dataSource.source, reference)
  emit(value)
}
