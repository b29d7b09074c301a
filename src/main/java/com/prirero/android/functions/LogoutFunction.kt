/*
 * Logs out of the active event. It saves the event, revokes the invitation tokens of the accounts
 * tied to its actCode, and then revokes the activation itself. Token revocations report back
 * through a shared listener, and an atomic counter makes sure the activation step starts once,
 * after the last callback. The activation step clears the stored invitation token and removes the
 * event on the repository's dispatcher. Only after removal does it open the event list with the
 * back stack cleared.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.EventListFragment
import com.prirero.holcim19.R
import o.ServiceLocator
import core.EventRepository
import o.InvitationRevoker
import o.LogFacade
import core.TokenRevocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicInteger

class LogoutFunction(
    private val repository: EventRepository = ServiceLocator.repository(),
    private val scope: CoroutineScope = ServiceLocator.scope,
) : PrireRoFunction() {

    override fun execute(fragment: Fragment) {

        // With no active event, nothing happens, not even navigation.
        if (repository.hasEvent()) {
            scope.launch {
                val event = activeEvent
                repository.saveEvent(event)

                val accounts = repository.matchingAccounts(event.actCode)
                // pending invitation tokens are revoked before the activation itself
                if (accounts.any { !it.token.isNullOrEmpty() }) {
                    // Counts exactly the accounts that revokeInvitationToken passes to the
                    // revoker. For example, three accounts with two tokens start the counter at 2.
                    // The second callback, success or error, brings it to 0 and triggers
                    // revokeActivation exactly once.
                    val pending = AtomicInteger(accounts.count { !it.token.isNullOrEmpty() })

                    revokeInvitationToken(
                        accounts,
                        revoker = InvitationRevoker(fragment.viewLifecycleOwner),
                        object : TokenRevocation.RevokeListener {
                            override fun onRevokeSuccess() {
                                if (pending.decrementAndGet() == 0) revokeActivation(fragment, event)
                            }

                            // An error still counts down, so one failed token does not stop
                            // logout.
                            override fun onRevokeError(errorCode: Int?) {
                                LogFacade.log("Revoke invitation token error: $errorCode")
                                if (pending.decrementAndGet() == 0) revokeActivation(fragment, event)
                            }
                        }
                    )
                } else {
                    revokeActivation(fragment, event)
                }
            }
        }
    }

    /**
     * Calls the revoker once for each account with a non-empty token and skips the rest; every
     * call shares the same listener.
     */
    fun revokeInvitationToken(
        accounts: List<DBAccount>, revoker: TokenRevocation.TokenRevoker,
        listener: TokenRevocation.RevokeListener
    ) {
        for (dbAccount in accounts) {
            if (!dbAccount.token.isNullOrEmpty())
                revoker.revoke(dbAccount, listener)
        }
    }

    /**
     * Emits the stored accounts from the database, dropping lists equal to the one just emitted.
     */
    val accounts: Flow<List<DBAccount>>
        get() {
            return repository.database.eventDao().watchAccounts().distinctUntilChanged()
        }

    /**
     * Read from ServiceLocator.repository() on every access, not from the injected repository.
     */
    val activeEvent: PrireRoEvent
        get() = ServiceLocator.repository().event

    fun showEventList(fragment: Fragment) {
        val navController = NavHostFragment.findNavController(fragment)
        val fragmentDirections = EventListFragment.navDirection()
        // Any function parameters are handed to the event list as a LinkedHashMap under "params".
        parameters?.let { fragmentDirections.arguments.putSerializable("params", LinkedHashMap(it)) }
        // Popping up to and including nav_graph clears the back stack, so back cannot reach
        // screens from before logout.
        navController.navigate(
            fragmentDirections,
            NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build()
        )
    }

    private fun revokeActivation(fragment: Fragment, activeEvent: PrireRoEvent) {
        scope.launch {
            repository.invitationToken.set("")
            // withContext suspends until the event is removed, so the navigation below only runs
            // after removal.
            withContext(repository.dispatcher) {
                repository.removeEvent(activeEvent)
            }

            showEventList(fragment)
        }
    }
}
