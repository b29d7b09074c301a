package o

import core.EventRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * AgendaSaveCoroutine's request, run on the repository's dispatcher: posts [params] to [url]; with
 * [isOffline] the reply may come from the response cache. The reply as JSON text.
 */
class AgendaSaveTask(
    continuation: Continuation<*>?,
    private val provider: EventRepository,
    private val isOffline: Boolean,
    private val url: String,
    private val params: Map<*, *>
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = provider.request("POST", url, params, useCache = isOffline)
}
