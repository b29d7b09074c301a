/*
 * Declares the account calls behind AccountDataModel: each takes a RemoteUrlLoader for its
 * endpoint plus the request fields, and returns LiveData holding a NetworkResult of a typed
 * response; the out projection lets an implementation return LiveData of a more specific subtype.
 */
package com.prirero.android.activation.account

import androidx.lifecycle.LiveData
import common.RemoteUrlLoader
import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.models.result.NetworkResult

interface AccountDataSource {

    fun singUp(
        deviceType: RemoteUrlLoader,
        email: String,
        password: String,
        branding: String,
        scheme: String
    ): LiveData<out NetworkResult<DsAccountLoginSignUpResponse>>

    fun singIn(
        deviceType: RemoteUrlLoader,
        email: String,
        password: String,
        branding: String,
        scheme: String
    ): LiveData<out NetworkResult<DsInvitationTokenResponse>>

    fun checkExists(
        deviceType: RemoteUrlLoader,
        email: String,
        appSchemeId: String,
        appBranding: String
    ): LiveData<out NetworkResult<DsPrireRoAccountExistsResponse>>

    /**
     * singIn and validateTokenInvitation both yield DsInvitationTokenResponse, so callers can
     * handle either through one result type.
     */
    fun validateTokenInvitation(
        deviceType: RemoteUrlLoader,
        emailPin: EmailPinRequestData,
        pageIndex: Int
    ): LiveData<out NetworkResult<DsInvitationTokenResponse>>

    fun revokeTokenInvitation(deviceType: RemoteUrlLoader, token: String): LiveData<out NetworkResult<DsPublicLoginExtraResponse>>
}
