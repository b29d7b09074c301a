package o

import core.EventRepository
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

import kotlinx.coroutines.flow.FlowCollector

class NoteDocumentDecodingCollector<T>(
    private val collector: FlowCollector<NoteDocument>,
    private val reference: TypeReference<NoteDocument>,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Each string is parsed fully; a parse error is thrown out of emit and ends collection.
        EventRepository.objectMapper()
            .readValue<NoteDocument>(value, reference)
            .let { doc -> collector.emit(doc) }
    }
}
