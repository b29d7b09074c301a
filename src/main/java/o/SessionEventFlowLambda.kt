/*
 * Observes the cache with s and the event id, decodes entries on the repository dispatcher, and
 * emits the first NoteDocument or null.
 */
package o

import core.EventRepository
import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class SessionEventFlowLambda(
    private val provider: EventRepository,
    private val s: String
) {
    suspend operator fun invoke(collector: FlowCollector<NoteDocument?>) {
        // The event is a lateinit property; an empty id is used while it is not set yet.
        val appEID = try {
            provider.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }
        val type = NoteDocumentTypeToken()
        val raw = provider.repository
            .cacheDao()
            .observe(s, 0, appEID)
            .distinctUntilChanged()
        val decoded = JsonValueFlow(RetryDelayFlow(raw), type)
            .flowOn(provider.dispatcher)
        // Null entries are filtered upstream, so this suspends until an entry carries JSON; null
        // is emitted only if the source completes first.
        val first = decoded.firstOrNull()
        collector.emit(first)
    }
}
