/*
 * Turns a flow of cached responses into a flow of their non-null bodies, built anew on every
 * collect call.
 */
package o

import common.CachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringFlowMapper(private val upstream: Flow<CachedResponse?>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) = upstream.collect(NonNullStringCollector<Any>(collector))
}
