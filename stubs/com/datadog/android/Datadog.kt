// Stand-in for the Datadog Android SDK v1 object com.datadog.android.Datadog, which no registry
// serves. The real object attaches the user's identity to everything sent to Datadog; this
// stand-in only keeps the identity last set, so that the project's code runs.
package com.datadog.android

object Datadog {
    @JvmStatic
    var userInfo: Map<String, Any?> = emptyMap()
        private set

    @JvmStatic
    fun setUserInfo(
        id: String? = null,
        name: String? = null,
        email: String? = null,
        extraInfo: Map<String, Any?> = emptyMap(),
    ) {
        userInfo = extraInfo + mapOf("id" to id, "name" to name, "email" to email)
    }
}
