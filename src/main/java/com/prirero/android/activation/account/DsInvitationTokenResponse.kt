package com.prirero.android.activation.account

/** The answer to an account sign-in or token validation: the invitation [token], or an [error]. */
data class DsInvitationTokenResponse(
    val token: String = "",
    val error: String? = null
)
