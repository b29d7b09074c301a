/*
 * Sends a fire-and-forget status report about this device for the logged-in user's current event.
 * updateDeviceStatusDocument checks the session first. requestDeviceStatus then launches on the
 * shared scope, builds the endpoint from the event's node URL and id, sends platform, device name,
 * device id, app and OS versions and locale, and closes the response. Exceptions inside the
 * coroutine are only logged as warnings. The dispatcher is a shared mutable field, so
 * setIoDispatcher must run before a request for that request to use the replacement.
 */
package com.prirero.android.models

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import o.ServiceLocator
import common.DeviceIdUtil
import o.DeviceUtils
import o.MainApplication
import o.LogFacade
import o.ReflectionLoader
import common.RemoteUrlLoader
import java.util.HashMap
import kotlin.math.sign

object DeviceStatus {
    private const val DEVICES_STATUS_ENDPOINT = "/log/app/status"
    /**
     * Read at each launch, so a replacement applies only to later requests.
     */
    private var defaultIoDispatcher: CoroutineDispatcher = Dispatchers.IO

    fun updateDeviceStatusDocument() {
        // With no logged-in session nothing is sent.
        if (ServiceLocator.userSession().isLoggedIn()) {
            requestDeviceStatus(ServiceLocator.userSession().currentEvent())
        }
    }

    @VisibleForTesting
    fun requestDeviceStatus(prireRoEvent: PrireRoEvent) {
        // Runs asynchronously: the caller returns before the request is made and never learns its
        // outcome.
        ServiceLocator.instance.scope.launch(defaultIoDispatcher) {
            try {
                val endpoint = getDeviceStatusEndpoint(prireRoEvent)
                // The response is closed at once without reading its body, since only sending the
                // report matters.
                RemoteUrlLoader.execute(createRemoteUrlLoader(endpoint, mapOf())
                    .buildRequest(getDeviceStatusParams()))
                    .close()
            } catch (e: Exception) {
                // Failures in endpoint building, request building or sending all end here, so none
                // reach the caller.
                logWarning(e)
            }
        }
    }

    @VisibleForTesting
    fun createRemoteUrlLoader(deviceStatusEndpoint: String, headers: Map<String, String>) =
        RemoteUrlLoader(deviceStatusEndpoint, headers)

    @VisibleForTesting
    fun getDeviceStatusEndpoint(prireRoEvent: PrireRoEvent): String =
        nodeApiEventUrl(prireRoEvent.nodeUrl, prireRoEvent.eid)

    @VisibleForTesting
    fun getDeviceStatusParams(): HashMap<String, String> {
        // Every value is a String. appVersion supplies "" when the package has no versionName.
        val hashMap = hashMapOf(
                "platform" to platformName(),
                "device" to deviceLongName(),
                "device_id" to udId(),
                "app_version" to appVersion(),
                "os_version" to osVersion(),
                "system_locale" to systemDefaultLocaleString())
        return hashMap
    }

    fun nodeApiEventUrl(nodeUrl: String, eventId: String): String {
        // The event URL builder is resolved reflectively; its static read(nodeUrl, eventId) gives the base URL
        val eventUrl = try {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val builderClass = ReflectionLoader.loadClass(
                (Color.rgb(0, 0, 0) + 16777216).toChar(),
                33 - elapsedRealtime.sign,
                TextUtils.indexOf("", '0', 0, 0) + 1
            ) as Class<*>
            builderClass.getMethod("read", String::class.java, String::class.java)
                .invoke(null, nodeUrl, eventId) as String
        } catch (e: Throwable) {
            // Reflection wraps exceptions thrown inside read in an InvocationTargetException, so
            // its cause is rethrown to surface the real error. A failure with no cause is rethrown
            // as it is.
            throw e.cause ?: e
        }
        // The suffix is appended with no separator check. For example, a base ending in "/e"
        // becomes ".../e/log/app/status".
        return eventUrl + DEVICES_STATUS_ENDPOINT
    }

    @VisibleForTesting
    fun platformName(): String = "android"

    @VisibleForTesting
    fun deviceLongName(): String = DeviceUtils.deviceName()

    @VisibleForTesting
    fun udId(): String = DeviceIdUtil.getUdid()

    @VisibleForTesting
    fun appVersion(): String = MainApplication.instance.run { packageManager.getPackageInfo(packageName, 0).versionName ?: "" }

    @VisibleForTesting
    fun osVersion(): String = DeviceUtils.androidVersionName()

    @VisibleForTesting
    fun systemDefaultLocaleString(): String = DeviceUtils.getLocale().toString()

    /**
     * Replaces the dispatcher used by every later requestDeviceStatus launch.
     */
    fun setIoDispatcher(testIoDispatcher: CoroutineDispatcher) {
        defaultIoDispatcher = testIoDispatcher
    }

    @VisibleForTesting
    fun logWarning(throwable: Throwable) {
        LogFacade.warn(throwable)
    }

}
