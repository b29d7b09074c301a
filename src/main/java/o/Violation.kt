/*
 * Watches for networks with internet capability and reports to the listener on each change. The
 * callback is registered when the object is created and stays active until unregister is called.
 * Each event triggers a fresh scan of all networks, so the listener gets the overall state, not
 * just the state of the one network.
 */
package o

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

class Violation(
    private val connectivityManager: ConnectivityManager,
    private val listener: SetRetainInstanceUsageViolation.Listener
) : SetRetainInstanceUsageViolation {
    private val callback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            onNetworkChanged(network, true)
        }

        override fun onLost(network: Network) {
            onNetworkChanged(network, false)
        }
    }

    init {
        connectivityManager.registerNetworkCallback(NetworkRequest
            .Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build(), callback)
    }

    /**
     * True when any known network currently has internet capability.
     */
    override fun isConnected(): Boolean {
        return connectivityManager.allNetworks.any {
            // getNetworkCapabilities can return null
            val capabilities = connectivityManager.getNetworkCapabilities(it)
            capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        }
    }

    override fun unregister() {
        connectivityManager.unregisterNetworkCallback(callback)
    }

    // The changed network counts with its new state, the others with their current capabilities
    private fun onNetworkChanged(network: Network, connected: Boolean) {
        val hasNet = connectivityManager.allNetworks.any {
            // The passed state is used because the network being lost may still be listed with its
            // old capabilities.
            if (it == network) connected
            else {
                // getNetworkCapabilities can return null
                val capabilities = connectivityManager.getNetworkCapabilities(it)
                capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
            }
        }
        listener.onConnectivityChanged(hasNet)
    }
}
