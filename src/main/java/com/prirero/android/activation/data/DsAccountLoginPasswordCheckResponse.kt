package com.prirero.android.activation.data

/** The strength [score] the server gives a candidate password. */
data class DsAccountLoginPasswordCheckResponse(val score: Int = 0)
