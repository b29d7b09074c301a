package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.db.PrireRoDB
import core.EventRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The records EventRecordLoader reads stand in the response cache, under their key. */
fun PrireRoDB.recordDao() = cacheDao()

/** The type a record decodes to: any JSON value (a map, a list, a string...). */
class RecordTypeReference : TypeReference<Any>()

/** Decodes each JSON string of the source to the reference's type, in the collector's context. */
class RecordDecodeFlow(
    private val source: Flow<String>,
    private val reference: TypeReference<Any>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect { collector.emit(EventRepository.mapper.readValue(it, reference)) }
    }
}
