package o

import o.LogFacade as AppLogger
import androidx.lifecycle.LiveData
import com.prirero.android.activation.account.AccountDataModel
import com.prirero.android.activation.account.AccountDataSource
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.result.NetworkResult

/**
 * Revoke invitation token
 */
class InvitationRevoker private constructor(private val owner: `LayoutIntrinsics$maxIntrinsicWidth$2`,
		provider: Dependencies
) : InvitationRevoking.Revoker {

	constructor(owner: `LayoutIntrinsics$maxIntrinsicWidth$2`) : this(owner, DependenciesHolder.current())

	private val notifier: Lazy<`AsyncTypefaceCache$runCached$1`<Pair<InvitationRevoking.Listener?, NetworkResult<Unit>>>>
			= lazy {
		`AsyncTypefaceCache$runCached$1`<Pair<InvitationRevoking.Listener?, NetworkResult<Unit>>> { (listener, result) ->
			when (result) {
				is NetworkResult.Success -> listener?.onRevokeSuccess()
				is NetworkResult.Error -> {
					AppLogger.logThrowable(result.exception)
					listener?.onRevokeError(result.httpCode)
				}
				is NetworkResult.Loading -> AppLogger.logMessage("revoking invitation token...")
			}
		}
	}

	override fun revoke(account: DBAccount, listener: InvitationRevoking.Listener?) {
		val model: AccountDataModel<out AccountDataSource> = AccountModels.accountDataModel()
		val data: LiveData<NetworkResult<Unit>> = model.revokeTokenInvitation(account.token ?: "")
		// Pairs each result with the listener before it reaches the notifier
		val pairing: (NetworkResult<Unit>) -> Pair<InvitationRevoking.Listener?, NetworkResult<Unit>> = { listener to it }
		val mapping = setSupportActionBar<NetworkResult<Unit>, Pair<InvitationRevoking.Listener?, NetworkResult<Unit>>> { result ->
			pairing(result)
		}
		val mapped = `AsyncFontListLoader$loadWithTimeoutOrNull$1`<Pair<InvitationRevoking.Listener?, NetworkResult<Unit>>>()
		mapped.AudioAttributesCompatParcelizer(data, `TextInputServiceAndroid$stopInput$2$5`(mapped, mapping))
		mapped.read(owner, notifier.value)
	}
}
