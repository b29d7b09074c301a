package core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * Receives the connectivity broadcast: tells [listener] the device's new IPv4 address when it
 * changed, then that the connectivity changed.
 */
class NetworkChangeReceiver(private val listener: Listener) : BroadcastReceiver() {
    private var ipAddress: String? = null

    interface Listener {
        fun onIpAddressChanged(ipAddress: String)

        fun onConnectivityChanged()
    }

    @Suppress("DEPRECATION")
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != ConnectivityManager.CONNECTIVITY_ACTION) return
        val address = currentIpAddress()
        if (address != null && address != ipAddress) {
            ipAddress = address
            listener.onIpAddressChanged(address)
        }
        listener.onConnectivityChanged()
    }

    companion object {
        /** The device's first non-loopback IPv4 address, or null. */
        @JvmStatic
        fun currentIpAddress(): String? = try {
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                .flatMap { it.inetAddresses.toList() }
                .firstOrNull { !it.isLoopbackAddress && it is Inet4Address }
                ?.hostAddress
        } catch (e: Exception) {
            null
        }
    }
}
