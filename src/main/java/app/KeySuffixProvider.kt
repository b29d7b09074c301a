package app

import o.MainApplication

/** The last part of PushTokenStore's per-event keys: the app's package, so each app build keeps its own entries. */
object KeySuffixProvider {
    @JvmStatic
    fun suffix(): String = MainApplication.instance.packageName
}
