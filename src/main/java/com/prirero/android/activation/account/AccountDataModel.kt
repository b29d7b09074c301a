package com.prirero.android.activation.account

import common.RemoteUrlLoader
import o.BaseAccountApi
import com.prirero.android.activation.data.EmailPinRequestData

/**
 * Every call passes its arguments through unchanged and adds a RemoteUrlLoader built from that
 * operation's own BaseAccountApi entry, so callers never pick it. Since T is out-only, a model
 * over a subtype can be used where AccountDataModel<AccountDataSource> is expected.
 */
class AccountDataModel<out T : AccountDataSource> constructor(
    private val dataSource: T
) {

    fun signUp(
        email: String,
        password: String,
        branding: String,
        scheme: String
    ) = dataSource.singUp(
        deviceType = RemoteUrlLoader(BaseAccountApi.signUpUrl()),
        email = email,
        password = password,
        branding = branding,
        scheme = scheme
    )

    fun signIn(
        email: String,
        password: String,
        branding: String,
        scheme: String
    ) = dataSource.singIn(
        deviceType = RemoteUrlLoader(BaseAccountApi.signInUrl()),
        email = email,
        password = password,
        branding = branding,
        scheme = scheme
    )

    fun checkExists(
        email: String,
        appSchemeId: String,
        appBranding: String
    ) = dataSource.checkExists(
        deviceType = RemoteUrlLoader(BaseAccountApi.checkExistsUrl()),
        email = email,
        appSchemeId = appSchemeId,
        appBranding = appBranding
    )

    fun validateTokenInvitation(emailPinRequestData: EmailPinRequestData, pageIndex: Int) = dataSource.validateTokenInvitation(
        deviceType = RemoteUrlLoader(BaseAccountApi.tokenValidateUrl()),
        emailPin = emailPinRequestData,
        pageIndex = pageIndex
    )

    fun revokeTokenInvitation(token: String) = dataSource.revokeTokenInvitation(
        deviceType = RemoteUrlLoader(BaseAccountApi.tokenRevokeUrl()),
        token = token
    )
}
