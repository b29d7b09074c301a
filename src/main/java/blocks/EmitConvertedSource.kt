package blocks

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the source of the loader's data source, converted to the type of
 * [reference].
 */
internal suspend fun emitConvertedSource(
    collector: FlowCollector<Any?>,
    loader: SourceLoader,
    reference: TypeReference<Any>,
) {
    // This uses the factory's write mapper, not BlockRepository's shared mapper, so the factory's
    // settings control the conversion.
    val mapper = ObjectMapperFactory.write()
    // convertValue returns Object; the FlowCollector<Any?> emit absorbs it, no cast needed.
    val value: Any? = mapper.convertValue(loader.dataSource.source, reference)
    collector.emit(value)
}
