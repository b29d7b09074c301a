/*
 * Sends a POST, then emits the cached response stored under path, body hash and project id. With
 * retry on and a successful send, it streams that entry as it changes. Otherwise it emits the
 * stored entry once, or nothing.
 */
package loader

import core.EventRepository
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import o.ConversationDetailsTypeToken
import o.RetryDelayValueFlow
import o.StringParsingFlow

class PostRequestLoader(private val retry: Boolean, private val provider: EventRepository, private val path: String, private val body: Map<*, *>, private val reference : TypeReference<*>, private val headers: Map<*, *>) {

    suspend fun FlowCollector<Any?>.load() {
        // Any failure in send becomes null, which forces the one-shot cache read below.
        val responseResult: String? = try {
            provider.send("POST", path, body, headers, retry)
        }catch (t: Throwable){
            null
        }
        // Bodies with equal hashCode share a cache key.
        val bodyHash = body.hashCode()

        // event is lateinit; an unset event falls back to an empty id
        val projectId: String = try {
            provider.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }

        if (retry && responseResult != null) {
            val mapper = ConversationDetailsTypeToken()
            // Repeated identical values are dropped, then passed through the retry-delay and
            // string-parsing flows and collected on the repository's context.
            val eventFlow =  provider.repository.responseDao().observe(path, bodyHash, projectId)
            val eventMapped = eventFlow.distinctUntilChanged()
            val retryer = RetryDelayValueFlow(eventMapped)
            val stringMapper = StringParsingFlow(retryer, mapper)
            val iod = stringMapper.flowOn(provider.context)
             emitAll(iod)
        } else {
            val responseSaveEntity = provider.repository.responseDao().fetch(path, bodyHash, projectId)
            if (responseSaveEntity == null) {
                // With no cached entry the flow completes without emitting.
                return
            } else {
                val objToDisplay = EventRepository.mapper().readValue(responseSaveEntity.content, reference)
                emit(objToDisplay)
            }
        }
    }

}
