/*
 * Takes the loader's data source content, converts it to the reference type with
 * ObjectMapperFactory's write mapper, and emits that one result to the collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class ReadSourceConvertAction(private val loader: SourceLoader, private val reference: TypeReference<Any?>) {
    suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(ObjectMapperFactory.write().convertValue(loader.dataSource.source, reference))
    }
}
