/*
 * Fetches blocks over the network once per load, as a GET through the repository with the given
 * parameters and cache flag, followed by a Jackson parse with the supplied type reference.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import core.EventRepository
import kotlinx.coroutines.flow.FlowCollector

class BlocksRemoteFetch(
    private val provider: EventRepository,
    private val url: String,
    private val params: Map<*, *>,
    private val flag: Boolean,
    private val reference: TypeReference<List<BlockInfo<*, *>>>,
) {
    suspend fun load(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        // The third request argument is left at its default
        val response = provider.request(
            "GET",
            url,
            params = params,
            useCache = flag
        )
        val blocks = EventRepository.objectMapper().readValue(
            response,
            reference
        )
        // Exactly one list is emitted per call, since a request or parse failure throws before
        // this point.
        collector.emit(blocks)
    }
}
