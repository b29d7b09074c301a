package o

import kotlinx.coroutines.flow.FlowCollector
import common.CachedResponse as ConversationRecord

class StringCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as ConversationRecord?)?.value?.let {
            collector.emit(it)
        }
    }
}
