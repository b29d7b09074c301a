package com.prirero.android.activation.data

import androidx.lifecycle.LiveData

import com.prirero.android.models.result.NetworkResult

import common.RemoteUrlLoader as DeviceToken

interface PasswordDataSource {
    /**
     * Each call takes the device token first; the LiveData out-projection lets implementations
     * emit a subtype of NetworkResult.
     */
    fun checkPasswordStrength(
        deviceToken: DeviceToken,
        password: String
    ): LiveData<out NetworkResult<DsAccountLoginPasswordCheckResponse>>

    fun changePassword(
        deviceToken: DeviceToken,
        token: String,
        newPassword: String
    ): LiveData<out NetworkResult<DsAccountLoginRecoveryResponse>>

    fun resetPassword(
        deviceToken: DeviceToken,
        email: String,
        appSchemeId: String,
        appBranding: String
    ): LiveData<out NetworkResult<DsAccountLoginPasswordRecoveryResponse>>
}
