/*
 * Loads activation info, either online or from a fallback, and activates through a public app, a
 * public login or a third-party login. Both loaders set shared state that the public-app check and
 * public-app activation read, so a loader must finish first. Public-app activation reuses a code
 * cached in preferences, or else requests one from the repository and stores it. Login activations
 * are handed straight to the data source.
 */
package com.prirero.android.activation.data

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import common.ActivationDataSource
import common.ActivationRepository
import o.ActivationHelper
import o.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActivationDataModel(
    private val dataSource: ActivationDataSource,

    private val pref: SharedPreferences = ServiceLocator.sharedPreferences(
        SHARED_PREF_NAME
    ),
    private val repository: ActivationRepository =
        ServiceLocator.activationRepository()
) {

    /**
     * Set only by the two loaders. Reading it before either has run throws, except in
     * canActivateWithPublicApp, which checks isInitialized first.
     */
    internal lateinit var activationInfo: ActivationInfo;

    fun loadActivationInfoOnline(): LiveData<out NetworkResult<ActivationInfo>> = liveData {
        withContext(Dispatchers.IO) {
            activationInfo = ActivationHelper.loadActivationInfo()

            emit(NetworkResult.Success(activationInfo))
        }
    }

    fun loadActivationInfoOffline() : LiveData<out NetworkResult<ActivationInfo>> = liveData {
        withContext(Dispatchers.IO) {
            activationInfo = ActivationHelper.loadFallbackInfo()

            emit(NetworkResult.Success(activationInfo))
        }
    }

    /**
     * Lazy computes this once on first read, so reading it before a loader finishes fixes it at
     * false. It is true only for a non-universal public app with a URL.
     */
    val canActivateWithPublicApp: Lazy<Boolean> = lazy {
        if (!::activationInfo.isInitialized)
            return@lazy false


        return@lazy with(activationInfo) {
            !universalAppMode && publicApp && publicAppUrl != null
        }
    }

    fun activateViaPublicApp(): LiveData<out NetworkResult<String>> = liveData {
        // Reuse a previously stored public app code
        checkPublicAppCode()?.takeIf { it.isNotEmpty() }?.let {
            emit(NetworkResult.Success(it))
            return@liveData
        }

        // Needs activationInfo loaded, since it reads publicAppUrl.
        val result = repository.activateWithPublicApp(activationInfo.publicAppUrl)

        if (result is NetworkResult.Success) {
            result.data.code.let {
                // commit = true writes synchronously, so the code is stored before it is emitted
                // and later calls reuse it.
                pref.edit(commit = true) {
                    putString(PUBLIC_APP_CODE_KEY, it)
                }
                emit(NetworkResult.Success(it))
            }
        }

        if (result is NetworkResult.Error) {
            emit(NetworkResult.Error(result.exception, result.httpCode))
        }
    }

   fun activateViaPublicLogin(endpoint: String, branding: String, params: Map<String, String>): LiveData<out NetworkResult<DsPublicLoginExtraResponse>> =
       dataSource.activateViaPublicLogin(endpoint, branding, params)

   fun activateViaThirdPartyLogin(endpoint: String, branding: String, params: Map<String, String>): LiveData<out NetworkResult<TplInvitationResponse>> =
       dataSource.activateViaThirdPartyLogin(endpoint, branding, params)

    private fun checkPublicAppCode(): String? = pref.getString(PUBLIC_APP_CODE_KEY, null)

    companion object {
        internal const val SHARED_PREF_NAME = "ActivationDataModel.class"
        internal const val PUBLIC_APP_CODE_KEY = "ActivationDataModel::publicAppCode"
    }
}
