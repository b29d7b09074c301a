/*
 * A Flow of T over a Flow of strings: each collect collects source again and decodes every string
 * through DecodingCollector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DecodingFlow<T>(
    private val source: Flow<String>,
    private val typeReference: TypeReference<T>
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect(DecodingCollector(collector, typeReference))
    }
}
