/*
 * Emits exactly one note document, which Jackson converts straight from the loader's data source
 * object without writing it out as JSON text.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.notes.model.NoteDocument
import com.prirero.android.utils.ObjectMapperFactory

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<NoteDocument>.`SourceConvertFlow`(
    loader: SourceLoader,
    reference: TypeReference<NoteDocument>
) {
    val source = loader.dataSource.source
    // If the conversion throws, nothing is emitted and the exception reaches the caller.
    emit(ObjectMapperFactory.mapper().convertValue(source, reference))
}
