package core

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import o.MainApplication

object Utils {

    /**
     * The kind of network the device is on now: "wifi", "ethernet", "cellular", "other", or
     * "none" without a connection.
     */
    @JvmStatic
    fun getNetworkType(): String {
        val connectivity = MainApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val capabilities = connectivity?.getNetworkCapabilities(connectivity.activeNetwork) ?: return "none"
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            else -> "other"
        }
    }
}
