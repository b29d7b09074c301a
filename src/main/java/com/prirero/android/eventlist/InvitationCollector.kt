/*
 * For each account list, loads every account's invitations one after another and emits their
 * categories and rows as one EventsData, or null when there are no accounts. Invitations whose
 * "eid-pid" key matches a stored event are left out. With autoSelect on, a single account with a
 * single invitation also triggers an install action.
 */
package com.prirero.android.eventlist

import androidx.room.withTransaction
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.data.EventListActionType
import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.models.InvitationResponse
import o.EventListAction
import o.EventsData
import o.EventListAdapter
import kotlinx.coroutines.flow.FlowCollector

class InvitationCollector(private val collector: FlowCollector<EventsData?>, private val model: EventListViewModel) : FlowCollector<List<DBAccount>> {

    override suspend fun emit(value: List<DBAccount>) {
        val accounts = value
        val accountsCount = accounts.count()
        if (accounts.isEmpty()) {
            collector.emit(null)
            return
        }
        val provider = model.userInfoProvider
        // The stored keys are read once per emission, before any request is made.
        val invitedEvents = provider.database.withTransaction { provider.database.eventDao().getAllEvents() }
                .map { it.appEIDPID }
        val eventRows = mutableListOf<EventRowInfo>()
        val categories = mutableListOf<InvitationResponse.Category>()
        accounts.forEach { account ->
            val invitations = model.loadInvitations(account)
            invitations?.let {
                // The account count is the size of the whole list, so this fires only when there
                // is exactly one account; a missing action code is sent as an empty string.
                if (model.autoSelect && accountsCount == 1 && it.invitations.size == 1) {
                    model.actionChannel.postValue(EventListAction(
                            EventListActionType.INSTALL_INVITATION,
                            it.invitations.first().actcode ?: ""
                    ))
                }
                categories.addAll(it.categories)
                eventRows.addAll(it.invitations
                        .filter { invite -> !invitedEvents.contains("${invite.eid}-${invite.pid}") }
                        .map { invite -> EventListAdapter.invitationToRow(invite) })
            }
        }
        collector.emit(EventsData(eventRows, categories))
    }

}
