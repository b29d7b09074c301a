package common

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import o.MainApplication
import java.net.Inet4Address
import java.net.NetworkInterface

/** The kind of network the device is on. */
object NetworkUtils {

    /** "wifi", "ethernet", "cellular", or "none" without a network. */
    @JvmStatic
    fun getNetworkType(): String {
        val cm = MainApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return "none"
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            else -> "none"
        }
    }

    /** The device's first IPv4 address that is not a loopback one, or "" without one. */
    @JvmStatic
    fun localIp(): String =
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address && !it.isLoopbackAddress }?.hostAddress ?: ""
}
