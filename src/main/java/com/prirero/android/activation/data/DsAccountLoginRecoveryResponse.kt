package com.prirero.android.activation.data

/** Whether a new password was set with a recovery token. */
data class DsAccountLoginRecoveryResponse(val ok: Boolean = false)
