package network

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory

import kotlinx.coroutines.flow.FlowCollector

/**
 * Convert the data source to the provided type and emit it
 */
suspend inline fun <reified T> SourceLoader.emitConvertedSource(
  collector: FlowCollector<T>,
  typeRef: TypeReference<T>
) = collector.emit(ObjectMapperFactory.getObjectMapper().convertValue(dataSource.source, typeRef))
