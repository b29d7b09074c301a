/*
 * Each collection of the untyped flow yields its CachedResponse values as strings through
 * StringCollector.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringFlow(private val flow: Flow<Any?>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(StringCollector(collector))
    }
}
