/*
 * Converts the loader's stored data source to the requested type and emits it as one flow value,
 * with no request made.
 */
package loader

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class LoadSourceEmitter(private val loader: SourceLoader, private val reference: TypeReference<*>) {
    suspend fun FlowCollector<Any?>.emitSource(){
        // This uses the factory's mapper, not the repository's shared one.
        val obj = ObjectMapperFactory.objectMapper().convertValue(loader.dataSource.source, reference)
        emit(obj)
    }

}
