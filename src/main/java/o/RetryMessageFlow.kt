package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits the message of each upstream [RetryEvent] that has one. */
class RetryMessageFlow(flow: Flow<*>) : Flow<String> {
    private val flow: Flow<*>
    init {
        this.flow = flow
    }
    override suspend fun collect(collector: FlowCollector<String>) {
        this.flow.collect(
            RetryCollector<String>(collector)
        )
    }
}
