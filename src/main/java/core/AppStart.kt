@file:JvmName("AppStart")

package core

/** Set when the app first comes to the foreground in this process. */
@Volatile
var appStarted = false
    private set

fun onAppStarted() {
    appStarted = true
}
