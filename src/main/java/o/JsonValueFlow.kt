/*
 * Turns a flow of JSON strings into a flow of NoteDocument values; nothing runs until collect,
 * which subscribes the source through a decoding collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonValueFlow(
    private val source: Flow<String>,
    private val reference: TypeReference<NoteDocument>
) : Flow<NoteDocument> {
    override suspend fun collect(collector: FlowCollector<NoteDocument>) {
        source.collect(JsonValueCollector(collector, reference))
    }
}
