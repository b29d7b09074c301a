/*
 * Turns a loader's in-memory data source into a one-shot flow of filter categories. It converts
 * with Jackson's convertValue instead of parsing text.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun sourceLoadFlow(
    loader: SourceLoader,
    typeRef: TypeReference<List<FilterCategory>>
) : Flow<List<FilterCategory>> {

    return flow {
        // This runs on every collect. A source whose shape does not match throws to the collector.
        val filterCategories = ObjectMapperFactory.write().convertValue<List<FilterCategory>>(loader.dataSource.source, typeRef)

        emit(filterCategories)
    }
}
