/*
 * Decodes each incoming JSON string into a NoteDocument with the shared mapper and forwards it
 * downstream, so every string yields one document.
 */
package o

import core.EventRepository
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.FlowCollector

class JsonValueCollector(
    private val collector: FlowCollector<NoteDocument>,
    private val reference: TypeReference<NoteDocument>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val document = EventRepository.mapper.readValue(value, reference)
        collector.emit(document)
    }
}
