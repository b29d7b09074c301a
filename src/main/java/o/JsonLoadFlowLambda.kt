package o

import core.EventRepository as ApiClient
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.FlowCollector

class JsonLoadFlowLambda(
    private val provider: ApiClient,
    private val url: String,
    private val params: Map<String, Any?>,
    private val flag: Boolean,
    private val reference: TypeReference<NoteDocument>
) {
    /**
     * Request and conversion errors reach the collector here, and each collection emits exactly
     * one document.
     */
    suspend operator fun invoke(collector: FlowCollector<NoteDocument>) {
        val json: String? = provider.request("GET", url, null, params, flag)
        val mapper = ApiClient.mapper
        val result = mapper.readValue(json, reference)
        collector.emit(result)
    }
}
