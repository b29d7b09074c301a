package o

import core.EventRepository
import o.RetryDelayFlow as RecordRowFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

/**
 * Emits the first value of the record flow stored under [key] for the current event,
 * or null when that flow completes without a value.
 */
class EventRecordLoader(
  private val repository: EventRepository,
  private val key: String,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
  override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
    // An event that has not been set yet queries with an empty id.
    val eventId = try {
      repository.event.appEIDPID
    } catch (e: UninitializedPropertyAccessException) {
      ""
    }

    val reference = RecordTypeReference()
    val records = repository.database.recordDao().observe(key, 0, eventId).distinctUntilChanged()
    val decoded = RecordDecodeFlow(RecordRowFlow(records), reference).flowOn(repository.dispatcher)

    collector.emit(decoded.firstOrNull())
  }
}
