/*
 * Wraps a flow so that each value is converted by ConvertingCollector before it reaches the
 * caller's collector. The conversion runs anew on every collect.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConvertingFlow(private val flow: Flow<Any?>, private val reference: TypeReference<Any>) :
    Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) =
        flow.collect(ConvertingCollector(collector, reference))
}
