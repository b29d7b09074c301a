/*
 * Converts the loader's in-memory data source object into a Badge and emits it exactly once to the
 * collector.
 */
package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory

internal
class BadgeWriteFlowLambda(
    private val loader: SourceLoader,
    private val typeRef: TypeReference<Badge>
) {
    suspend operator fun invoke(collector: FlowCollector<Badge>) {
        // convertValue maps the object directly, with no JSON text in between, and throws if its
        // shape doesn't fit Badge.
        ObjectMapperFactory.write()
            .convertValue(loader.dataSource.source, typeRef)
            .let { collector.emit(it) }
    }
}
