/*
 * Runs event lookups and account saves as coroutines on a shared scope and reports each result
 * through a callback, and keeps listeners waiting for an event to become active. Every database
 * read goes through provider.database.runTransaction and the eventDao. addListener checks the user
 * session from ServiceLocator and either calls the listener at once or files it in listeners under
 * its event.
 */
package app

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.patched.ArrayMap
import core.EventRepository
import o.ServiceLocator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EventManager private constructor(
    val provider: EventRepository,
    val scope: CoroutineScope,
    dispatcher: CoroutineDispatcher,
) {

    /**
     * Public entry point, which takes the scope from ServiceLocator.appScope and passes
     * Dispatchers.Main.
     */
    constructor(provider: EventRepository) : this(provider, ServiceLocator.appScope, Dispatchers.Main)

    /**
     * Keyed by event, so a second listener for the same event goes into the same list, and adding
     * one listener twice stores it twice.
     */
    val listeners: MutableMap<PrireRoEvent, MutableList<Listener>> = ArrayMap<PrireRoEvent, MutableList<Listener>>()

    internal fun queryEvent(
        eventEid: String,
        eventPid: String,
        onDone: (PrireRoEvent?) -> Unit,
    ) {
        scope.launch {
            val event = provider.database.runTransaction {
                // Loads every event and filters in memory, giving the first match on both eid and
                // pid, or null if none matches.
                provider.database.eventDao().getAllEvents().firstOrNull { it.eid == eventEid && it.pid == eventPid }
            }

            onDone(event)
        }
    }

    internal fun checkEventAndNotify(onDone: (PrireRoEvent?, Boolean) -> Unit) {
        scope.launch {
            val event = provider.database.runTransaction { provider.database.eventDao().activeEvent() }
            // Uses a second transaction, so the Boolean only says whether any events exist. For
            // example, no active event with three stored gives onDone(null, true).
            val size = provider.database.runTransaction { provider.database.eventDao().countEvents() }

            onDone(event, size != 0)
        }
    }

    suspend fun hasEvent(eventEid: String, eventPid: String): Boolean {
        val event = provider.database.runTransaction { provider.database.eventDao().activeEvent() }
        // Returns true only when an active event exists and both its eid and pid match.
        return event != null && event.eid == eventEid && event.pid == eventPid
    }

    fun saveAccount(email: String, token: String, onDone: () -> Unit) {
        scope.launch {
            // Stores an email-type account whose branding comes from AccountSettings. onDone runs
            // only after saveAccount returns.
            provider.saveAccount(
                DBAccount(
                    identifier = email,
                    type = DBAccount.Type.Email,
                    branding = AccountSettings.getInstance().accountId(),
                    token = token
                )
            )
            onDone()
        }
    }

    // Notifies the listener at once when the event is already the active one, otherwise keeps it for later.
    fun addListener(event: PrireRoEvent, listener: EventManager.Listener) {
        // Matching uses appEIDPID. The early return means an already-active event's listener is
        // never stored.
        if (ServiceLocator.userSession().hasEvent() &&
            event.appEIDPID == ServiceLocator.userSession().currentEvent.appEIDPID
        ) {
            return listener.onEventActive(ServiceLocator.userSession().currentEvent)
        }
        // Creates the list the first time an event is seen.
        listeners.getOrPut(event, { mutableListOf() }).add(listener)
    }

    /**
     * Receives the event that has become active.
     */
    interface Listener {
        fun onEventActive(event: PrireRoEvent)
    }
}
