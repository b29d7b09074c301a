/*
 * Finishes a third-party login. It saves a client account whose endpoint and credentials are the
 * request's endpoint and submitted values, and opens the event named in the response URL if there
 * is one. It then either installs the only invitation or shows the event list for the account.
 */
package o

import com.prirero.android.activation.data.TplInvitationResponse
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.InvitationResponse

internal suspend fun ThirdPartyActivationJob(
        it: TplInvitationResponse,
        thirdPartyEndpoint: String,
        headers: Map<String, String>,
        loginForm: ThirdPartyLoginForm
) {
    val account = DBAccount(
            identifier = it.accountName,
            type = DBAccount.Type.ThirdPartyClient,
            branding = loginForm.brandCode(),
            endpoint = thirdPartyEndpoint,
            credentials = headers
    )

    ThirdPartyLoginForm.accountRepositoryOf(loginForm).saveAccount(account)

    (it as? InvitationResponse)?.let { invitationResponse ->
        invitationResponse.url?.run {
            // open right event if thirdparty provided one
            if(isNotEmpty()){
                // With no "?" the whole URL is kept as the event id; for "a?id=7" the event id is
                // "id=7".
                val eventId = substringAfter("?", this)
                loginForm.openEvent(eventId)
            }
        }
    }

    // if just one event available skip the choice
    if (it.invitations != null && it.invitations.size == 1) {
        loginForm.loginView.installEvent(it.invitations[0].actcode)
    } else {
        loginForm.loginView.showEventListFragment(it.accountName)
    }
}
