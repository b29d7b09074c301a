/*
 * Exposes a NoteDocument flow by collecting upstream into a JsonReadCollector that carries the
 * stored type reference, once per collect call.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NoteDocumentFlow(
    private val upstream: Flow<Any?>,
    private val typeReference: TypeReference<NoteDocument>
) : Flow<NoteDocument> {
    override suspend fun collect(collector: FlowCollector<NoteDocument>) {
        upstream.collect(JsonReadCollector(collector, typeReference))
    }
}
