package o

import com.prirero.android.domain.data.model.PrireRoEvent
import core.EventRepository
import kotlin.coroutines.Continuation

/** The stored copy of the event [eid]/[pid] (null when none), read in a database transaction by the agenda refresh. */
class SavedEventQuery(
    private val provider: EventRepository,
    private val eid: String,
    private val pid: String,
    continuation: Continuation<*>?
) : suspend () -> PrireRoEvent? {
    override suspend fun invoke(): PrireRoEvent? =
        provider.database.eventDao().getAllEvents().firstOrNull { it.eid == eid && it.pid == pid }
}
