/*
 * Forwards password strength checks, password changes and reset requests to whichever
 * PasswordDataSource it was built with. The source does the work and answers with LiveData that
 * the caller observes for a NetworkResult. The class keeps no state beyond that source, so calls
 * can come in any order.
 */
package com.prirero.android.activation.data

import androidx.lifecycle.LiveData

import com.prirero.android.models.result.NetworkResult

import o.BaseAccountApi
import common.RemoteUrlLoader

/**
 * Each operation wraps its own BaseAccountApi address in a RemoteUrlLoader, so callers never supply one.
 */
class PasswordDataModel<T : PasswordDataSource>(private val dataSource: T) {
    /**
     * No strength rules are applied here; the password goes to the source as given.
     */
    fun checkPasswordStrength(password: String): LiveData<out NetworkResult<DsAccountLoginPasswordCheckResponse>> =
        dataSource.checkPasswordStrength(
            RemoteUrlLoader(BaseAccountApi.passwordCheckUrl()),
            password
        )

    fun changePassword(token: String, newPassword: String): LiveData<out NetworkResult<DsAccountLoginRecoveryResponse>> =
        dataSource.changePassword(
            RemoteUrlLoader(BaseAccountApi.passwordChangeUrl()),
            token,
            newPassword
        )

    /**
     * The app scheme id and branding go to the source unchanged, next to the email.
     */
    fun resetPassword(
        email: String,
        appSchemeId: String,
        appBranding: String
    ): LiveData<out NetworkResult<DsAccountLoginPasswordRecoveryResponse>> =
        dataSource.resetPassword(
            RemoteUrlLoader(BaseAccountApi.passwordResetUrl()),
            email,
            appSchemeId,
            appBranding
        )
}
