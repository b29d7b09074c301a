package o

import core.EventRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** AgendaLoadCoroutine's request, run on the repository's dispatcher: posts [params] to [url]; the reply as JSON text. */
class AgendaLoadTask(
    continuation: Continuation<*>?,
    private val provider: EventRepository,
    private val url: String,
    private val params: Map<*, *>
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = provider.request("POST", url, params)
}
