package com.prirero.android.activation.data

/** The answer to a public login: the [url] whose query is the event's code (empty when none is given yet). */
data class DsPublicLoginExtraResponse(val url: String = "")
