/*
 * Revokes an account's invitation token through the account model and relays each NetworkResult to
 * the caller's listener while the owner's lifecycle allows. revoke feeds the model's LiveData into
 * a MediatorLiveData that pairs every result with its listener. A single lazily created Observer,
 * shared by all calls, dispatches success, logs and reports errors, and logs loading.
 */
package o

import o.LogFacade
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import core.TokenRevocation
import com.prirero.android.activation.account.AccountDataModel
import com.prirero.android.activation.account.AccountDataSource
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.result.NetworkResult

/**
 * Revoke invitation token
 */
class InvitationRevoker(private val owner: LifecycleOwner) : TokenRevocation.TokenRevoker {

	/**
	 * One Observer is shared by all revoke calls, so the listener has to come paired with each
	 * value rather than being captured here.
	 */
	private val notifier: Lazy<Observer<Pair<TokenRevocation.RevokeListener?, NetworkResult<*>>>>
			= lazy {
		Observer<Pair<TokenRevocation.RevokeListener?, NetworkResult<*>>> { (listener, result) ->
			when (result) {
				is NetworkResult.Success -> listener?.onRevokeSuccess()
				is NetworkResult.Error -> {
					LogFacade.logThrowable(result.exception)
					listener?.onRevokeError(result.httpCode)
				}
				is NetworkResult.Loading -> LogFacade.logMessage("revoking invitation token...")
			}
		}
	}

	override fun revoke(account: DBAccount, listener: TokenRevocation.RevokeListener?) {
		val model: AccountDataModel<out AccountDataSource> = ModelFactories.account()
		// An account with a null token is sent to the model as an empty string.
		val data: LiveData<out NetworkResult<*>> = model.revokeTokenInvitation(account.token ?: "")
		// Pairs each result with the listener before it reaches the notifier
		val pairing: (NetworkResult<*>) -> Pair<TokenRevocation.RevokeListener?, NetworkResult<*>> = { listener to it }
		val mapped = MediatorLiveData<Pair<TokenRevocation.RevokeListener?, NetworkResult<*>>>()
		mapped.addSource(data) { result -> mapped.value = pairing(result) }
		// Each call attaches the shared observer to a new mediator, so LiveData's lifecycle rules
		// for the owner decide when results are delivered and when observation ends.
		mapped.observe(owner, notifier.value)
	}
}
