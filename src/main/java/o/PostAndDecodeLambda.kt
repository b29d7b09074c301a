/*
 * Runs as a flow body. It first sends a POST request and ignores any failure. It then reads the
 * response from the local cache, keyed by path, the params' hash code and the current event id.
 * With observeUpdates and a successful request, it keeps emitting each distinct cached value as a
 * decoded block list while collected. Otherwise it emits one decoded list, or nothing when the
 * cache has no entry.
 */
package o

import core.EventRepository
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

internal class PostAndDecodeLambda(
    private val observeUpdates: Boolean,
    private val client: EventRepository,
    private val path: String,
    private val params: Map<String, @JvmSuppressWildcards Any?>,
    private val reference: TypeReference<List<BlockInfo<*, *>>>,
    private val extraParams: Map<String, String>,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val response = runCatching {
            // A failed request becomes null, so even in observe mode control falls through to the
            // one-shot cache read below.
            client.request("POST", path, params, extraParams, observeUpdates)
        }.getOrNull()
        if (observeUpdates && response != null) {
            // the event is null while none is set
            val eid = try {
                client.prireRoEvent?.appEIDPID ?: ""
            } catch (e: UninitializedPropertyAccessException) {
                ""
            }
            // distinctUntilChanged drops repeated cache values, so identical values are not
            // decoded and emitted again.
            val flow = client.repository.cacheDao().observe(path, params.hashCode(), eid).distinctUntilChanged()
            val string = (
                DecodingFlow(ExtractedStringFlow(flow), BlockInfoTypeRef())
                ).flowOn(client.dispatcher)
            collector.emitAll(string)
            return
        }
        val eid = try {
            client.prireRoEvent?.appEIDPID ?: ""
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }
        val loaded = client.repository.cacheDao().fetch(path, params.hashCode(), eid) ?: return
        val decoded = EventRepository.objectMapper().readValue(loaded.json, reference)
        collector.emit(decoded)
    }
}
