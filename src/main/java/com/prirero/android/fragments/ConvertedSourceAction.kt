/*
 * Converts the loader's data source value into the type given by typeReference with the shared
 * ObjectMapperFactory mapper, then emits that single converted value to the collector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class ConvertedSourceAction(
    private val loader: SourceLoader,
    private val typeReference: TypeReference<Any>
) {
    suspend operator fun invoke(collector: FlowCollector<Any>) {
        ObjectMapperFactory.mapper()
            .convertValue(loader.dataSource.source, typeReference)
            .let { collector.emit(it) }
    }

}
