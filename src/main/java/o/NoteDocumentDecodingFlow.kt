package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NoteDocumentDecodingFlow(
    private val upstream: Flow<String>,
    private val reference: TypeReference<NoteDocument>
) : Flow<NoteDocument> {

    /**
     * Cold flow: every collector decodes the upstream strings again with the given reference.
     */
    override suspend fun collect(collector: FlowCollector<NoteDocument>) = upstream
        .collect(NoteDocumentDecodingCollector<Any>(collector, reference))
}
