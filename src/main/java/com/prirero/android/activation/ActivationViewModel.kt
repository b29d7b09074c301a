/*
 * Exposes the activation outcome as LiveData that is computed the first time activationInfo is
 * read. Activation info is loaded online or offline, depending on the connection at that moment.
 * If it succeeds and the data model allows public-app activation, a second request fetches an
 * activation code, which is published through activationCode. Both stages write to one shared
 * MutableLiveData, publicAppActivationState, and every switchMap branch returns it, so observers
 * see the latest state whichever stage set it.
 */
package com.prirero.android.activation

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import com.prirero.android.activation.data.ActivationDataModel
import com.prirero.android.models.result.NetworkResult
import o.ModelFactories
import androidx.lifecycle.MutableLiveData
import o.ConnectionState
import o.LogFacade
import androidx.lifecycle.ViewModel

class ActivationViewModel : ViewModel() {

    private val publicAppActivationState by lazy { MutableLiveData<ActivationState>() }

    /**
     * Lazy, so the connection check and the load run only on first access, and later reads get the
     * same LiveData.
     */
    val activationInfo: LiveData<ActivationState> by lazy {
        loadActivationInfo()
    }

    private val activationCodeState by lazy { MutableLiveData<String>() }

    val activationCode: LiveData<String> = activationCodeState

    private val activationDataModel: ActivationDataModel by lazy { ModelFactories.activation() }

    private val canActivateWithPublicApp get() = activationDataModel.canActivateWithPublicApp

    private fun activateViaPublicApp() = activationDataModel.activateViaPublicApp()

    private fun loadActivationInfo(): LiveData<ActivationState> {
        // The connection is checked once; gaining or losing it later does not switch the source.
        val activationInfoSource = if (ConnectionState.isConnected()) activationDataModel.loadActivationInfoOnline() else activationDataModel.loadActivationInfoOffline()
        return activationInfoSource
            .switchMap { result ->
                when (result) {
                    is NetworkResult.Success -> {
                        // Public-app eligibility is read only when a successful info result
                        // arrives, not observed for later changes.
                        if (canActivateWithPublicApp.value) {
                            return@switchMap activateViaPublicApp().switchMap { result ->
                                when (result) {
                                    is NetworkResult.Success -> {
                                        // The code is published before the state becomes ACTIVATE,
                                        // so an observer reacting to ACTIVATE can already read it.
                                        activationCodeState.value = result.data
                                        publicAppActivationState.value = ActivationState.ACTIVATE
                                    }
                                    is NetworkResult.Error -> {
                                        publicAppActivationState.value = ActivationState.FAILED
                                        LogFacade.logError(result.exception)
                                    }
                                    is NetworkResult.Loading -> LogFacade.logInfo("loading activation code...")
                                }

                                return@switchMap publicAppActivationState
                            }
                        } else {
                            publicAppActivationState.value = ActivationState.FAILED
                            return@switchMap publicAppActivationState
                        }
                    }
                    is NetworkResult.Error -> {
                        publicAppActivationState.value = ActivationState.FAILED
                        LogFacade.logError(result.exception)
                    }
                    is NetworkResult.Loading -> LogFacade.logInfo("loading activation info...")
                }

                // On Loading the state is left unchanged, so observers keep the previous value, or
                // none yet.
                return@switchMap publicAppActivationState
            }
    }

    enum class ActivationState {
        ACTIVATE, ALREADY_ACTIVATED, FAILED,
    }
}
