package app

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Whether this device can show the local notifications that the app schedules. */
class DeviceChecker(private val context: Context) {

    /** False while the user has turned the app's notifications off. */
    fun isReady(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}

/** The one checker, as app.NotificationScheduler asks the service locator for it. */
val o.ServiceLocator.lazyDeviceChecker: Lazy<DeviceChecker>
    get() = deviceCheckerInstance

private val deviceCheckerInstance = lazy { DeviceChecker(o.MainApplication.instance) }
