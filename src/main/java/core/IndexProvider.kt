package core

import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult

/**
 * The server calls [EventRepository] makes beside single requests: the sync of an event's content
 * and the invitations of an account. It is handed in when the repository is built.
 */
interface IndexProvider {
    suspend fun sync(eid: String)

    suspend fun loadInvitations(userId: String): NetworkResult<InvitationResponse>

    /** The invitations of a third-party-login account [tplId], sent with its [tplParams]. */
    suspend fun getTplInvitationResponse(tplId: String, tplParams: Map<String, String>): NetworkResult<InvitationResponse>
}
