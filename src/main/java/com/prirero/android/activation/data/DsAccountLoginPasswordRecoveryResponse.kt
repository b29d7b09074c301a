package com.prirero.android.activation.data

/** Whether a password recovery (reset mail) request was accepted. */
data class DsAccountLoginPasswordRecoveryResponse(val ok: Boolean = false)
