package common

import com.prirero.android.activation.data.DsPublicAppResponse
import com.prirero.android.models.result.NetworkResult

/** Asks the public app's address for the code of the event that the public app opens. */
interface ActivationRepository {
    suspend fun activateWithPublicApp(publicAppUrl: String?): NetworkResult<DsPublicAppResponse>
}
