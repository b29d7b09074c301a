/*
 * Removes an account from the repository, then fetches that account's invitations and deletes each
 * stored invitation keyed as "eid-pid", with one transaction per invitation. A failed or empty
 * fetch deletes nothing, and the account removal has already happened by then.
 */
package com.prirero.android.eventlist

import androidx.room.withTransaction
import com.prirero.android.domain.db.dto.DBAccount
import kotlinx.coroutines.CoroutineScope

class AccountRemovalAction(private val model: EventListViewModel, private val account: DBAccount) {

    suspend fun invoke(scope: CoroutineScope) {
        val account = account
        model.userInfoProvider.removeAccount(account)
        val invitationResponse = model.loadInvitations(account)
        invitationResponse?.let {
            it.invitations?.forEach { invite ->
                val eid = invite.eid
                val pid = invite.pid
                val appEIDPID = "$eid-$pid"
                val provider = model.userInfoProvider
                provider.database.withTransaction { provider.database.eventDao().removeInvitation(appEIDPID) }
            }
        }
    }
}
