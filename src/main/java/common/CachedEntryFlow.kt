package common

import core.EventRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The stored answers of one request as parsed JSON: each stored [CachedResponse] that [entries]
 * emits, read with the repository's mapper. Entries not stored yet (null) are skipped.
 */
class CachedEntryFlow(private val entries: Flow<CachedResponse?>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        entries.collect { entry ->
            entry?.responseJson?.let { collector.emit(EventRepository.mapper.readValue(it, Any::class.java)) }
        }
    }
}
