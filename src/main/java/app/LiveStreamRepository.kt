/*
 * Declares the contract for a live stream session store. It exposes two shared Boolean flows and a
 * state flow, suspend network calls that register a session or fetch sessions and return a
 * NetworkResult, and local calls that clear, remove or look up sessions.
 */
package app

import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface LiveStreamRepository {
    fun getRegisteredFlow(): SharedFlow<Boolean>
    fun getOnlineFlow(): SharedFlow<Boolean>
    suspend fun registerSession(sessionId: String, register: Boolean): NetworkResult<out Any>
    suspend fun fetchSessions(activeSessions: List<String>): NetworkResult<out Any>
    fun clearSessions()
    fun removeSession(sessionId: String)
    fun getSession(sessionId: String): Any?

    fun getLiveStreamState(): StateFlow<LiveStreamRepositoryObject>
}
