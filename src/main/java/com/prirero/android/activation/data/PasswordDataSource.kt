/*
 * Declares the three password operations a backend must provide. Each takes a RemoteUrlLoader,
 * passed as deviceToken, for the endpoint and answers with LiveData of a NetworkResult.
 * PasswordDataModel is the shown caller and supplies that loader on every call.
 */
package com.prirero.android.activation.data

import androidx.lifecycle.LiveData

import com.prirero.android.models.result.NetworkResult

import common.RemoteUrlLoader

interface PasswordDataSource {
    fun checkPasswordStrength(
        deviceToken: RemoteUrlLoader,
        password: String
    ): LiveData<out NetworkResult<DsAccountLoginPasswordCheckResponse>>

    fun changePassword(
        deviceToken: RemoteUrlLoader,
        token: String,
        newPassword: String
    ): LiveData<out NetworkResult<DsAccountLoginRecoveryResponse>>

    fun resetPassword(
        deviceToken: RemoteUrlLoader,
        email: String,
        appSchemeId: String,
        appBranding: String
    ): LiveData<out NetworkResult<DsAccountLoginPasswordRecoveryResponse>>
}
