/*
 * Collecting this flow emits only the non-null content of upstream CachedResponse values; any
 * other non-null value makes the cast throw.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringExtractFlow(
    private val source: Flow<Any?>
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(StringExtractCollector(collector))
    }
}
