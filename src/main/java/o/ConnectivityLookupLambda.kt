package o

import core.EventRepository

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

/**
 * Emits the first parsed connectivity map for resource, or null, to the collector. The second
 * argument is ignored.
 */
class ConnectivityLookupLambda(
    private val provider: EventRepository,
    private val resource: String,
) : suspend (FlowCollector<Map<String, Any?>?>, Any?) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Map<String, Any?>?>, value: Any?) {
        // prireRoEvent is null while no event is set; then an empty id is used
        val appPid = try {
            provider.prireRoEvent?.appEIDPID ?: ""
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }
        val reference = MapTypeRefE()
        // distinctUntilChanged compares the raw upstream values, before any JSON conversion.
        val connectivity = provider.repository.cacheDao()
            .observe(resource, 0, appPid)
            .distinctUntilChanged()
        // flowOn moves the lookup, conversion and parsing onto provider.dispatcher. The final
        // emit stays in the caller's context.
        val flow = MapParsingFlow(StringWriteMapFlow(connectivity), reference)
            .flowOn(provider.dispatcher)

        // firstOrNull cancels upstream after one element, so at most one value is emitted. It
        // gives null if the flow completes empty.
        collector.emit(flow.firstOrNull())
    }
}
