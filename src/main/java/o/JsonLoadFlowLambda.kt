/*
 * Fetches a response body with a GET request, parses it into a NoteDocument using the shared
 * repository mapper, and emits that single document to the collector.
 */
package o

import core.EventRepository
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.FlowCollector

class JsonLoadFlowLambda(
    private val provider: EventRepository,
    private val url: String,
    private val params: Map<String, Any?>,
    private val flag: Boolean,
    private val reference: TypeReference<NoteDocument>
) {
    suspend operator fun invoke(collector: FlowCollector<NoteDocument>) {
        val json: String? = provider.request("GET", url, null, params, flag)
        val mapper = EventRepository.mapper
        // Parse errors are not caught here and propagate to the caller.
        val result = mapper.readValue(json, reference)
        collector.emit(result)
    }
}
