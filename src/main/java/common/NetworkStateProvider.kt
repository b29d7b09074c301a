package common

import o.ConnectionState

/**
 * Whether the device is online, for the analytics events' connection mode.
 */
object NetworkStateProvider {
    @JvmStatic
    fun getNetworkState(): Boolean = ConnectionState.isConnected()
}
