package com.prirero.android.domain.db

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import common.CachedResponse
import o.DBBlockedUser
import kotlinx.coroutines.flow.Flow
import androidx.lifecycle.LiveData

/** Access to the events, accounts and cached responses of [PrireRoDB]; [EventDao_Impl] runs it. */
interface EventDao {
    /** The event marked active, or null. */
    fun activeEvent(): PrireRoEvent?

    /** Every event marked active. */
    fun activeEvents(): List<PrireRoEvent>

    fun countEvents(): Int

    fun insertEvent(event: PrireRoEvent)

    fun updateEvent(event: PrireRoEvent)

    fun insertAccount(account: DBAccount)

    fun updateAccount(account: DBAccount)

    /** The stored accounts, again after every change of the accounts table. */
    fun watchAccounts(): Flow<List<DBAccount>>

    /** The activation codes of the events of the account [userId], again after every change. */
    fun watchActCodes(userId: String): Flow<List<String>>

    /** Stores [response], replacing the one for the same endpoint and event. */
    fun insertRetry(response: CachedResponse)

    /** Every stored event. */
    fun getAllEvents(): List<PrireRoEvent>

    /** The stored events, again after every change of the events table. */
    fun eventsFlow(): Flow<List<PrireRoEvent>>

    /** The event marked active (null when none), again after every change of the events table. */
    fun selectedEventLiveData(): LiveData<PrireRoEvent>

    /** Deletes the event stored under [appEIDPID], the one an invitation was installed as. */
    fun removeInvitation(appEIDPID: String)

    fun deleteAccount(account: DBAccount)

    /** Stores that [user] is blocked in its event, replacing an equal row. */
    fun insertBlockedUser(user: DBBlockedUser)

    /** Removes the block on [pid] in the event [appEidPid]. */
    fun deleteBlockedUser(appEidPid: String, pid: String)

    /** The ids of the users blocked in the event [appEidPid], again after every change. */
    fun watchBlockedUserIds(appEidPid: String): Flow<List<String>>
}
