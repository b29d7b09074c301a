package o

import app.ActivationSettings
import app.BrandingService
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.launch

/**
 * The brand the set-branding dialog works with: [loadBrand] fetches the brand's branding from the
 * server and tells the callback (on the main thread) whether it exists; [saveBrand] stores the code.
 */
class RebrandingRepository(private val settings: ActivationSettings) {

    interface Callback {
        fun onSuccess()
        fun onFailure()
    }

    fun loadBrand(code: String, callback: Callback) {
        ServiceLocator.applicationScope.launch {
            when (BrandingService(code).fetchBranding()) {
                is NetworkResult.Success -> callback.onSuccess()
                else -> callback.onFailure()
            }
        }
    }

    fun saveBrand(code: String) {
        settings.setBrand(code)
    }
}
