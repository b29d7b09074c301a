package com.prirero.android.activation.account

/** Whether an account sign-up was accepted. */
data class DsAccountLoginSignUpResponse(val ok: Boolean = false)
