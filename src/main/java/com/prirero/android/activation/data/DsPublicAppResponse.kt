package com.prirero.android.activation.data

/** The answer of the public app's address: the [code] of the event the public app opens. */
data class DsPublicAppResponse(val code: String = "")
