/*
 * Converts the loader's data source object to the referenced type with the shared mapper and emits
 * the one result to the collector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class CarouselNavLoadConvert( private val loader: SourceLoader, private val reference: TypeReference<Any>) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // A failed conversion throws before emitting.
        ObjectMapperFactory
            .getMapper()
            .convertValue<Any>(
                loader.dataSource.source,
                reference
            )
            .let { collector.emit(it) }
    }

}
