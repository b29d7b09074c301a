package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

// Converts the loader's data source to the requested type and emits it
class LazyBlockConvert(private val loader: SourceLoader, private val typeRef: TypeReference<Any>) {
    suspend fun collectInto(collector: FlowCollector<Any?>) {
        // Jackson maps the in-memory source object directly to the target type. Exactly one value
        // is emitted per collection.
        ObjectMapperFactory.write().convertValue(loader.dataSource.source, typeRef)
                .let { collector.emit(it) }
    }
}
