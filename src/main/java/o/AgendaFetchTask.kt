package o

import core.EventRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** AgendaFetchCoroutine's request, run on the repository's dispatcher: reads [url] (a GET; [params] only key its cached copy); the reply as JSON text. */
class AgendaFetchTask(
    continuation: Continuation<*>?,
    private val provider: EventRepository,
    private val url: String,
    private val params: Map<*, *>
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = provider.request("GET", url, params)
}
