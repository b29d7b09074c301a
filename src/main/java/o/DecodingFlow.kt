/*
 * Wraps a flow of JSON strings so each string is parsed into a block list by JsonDecodingCollector
 * with the given type reference, only when the flow is collected.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DecodingFlow(
    private val flow: Flow<String?>,
    private val reference: TypeReference<List<BlockInfo<*, *>>>,
) : Flow<List<BlockInfo<*, *>>> {

    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        flow.collect(JsonDecodingCollector(collector, reference))
    }
}
