/*
 * Presents a string flow as a flow of values decoded with the given type reference.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TypedFlow(
    private val flow: Flow<String>,
    private val typeRef: TypeReference<Any?>
) : Flow<Any?> {
    /**
     * Decoding is deferred, so nothing is read until collect is called.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) = flow.collect(
        StringToTypedCollector(collector, typeRef)
    )
}
