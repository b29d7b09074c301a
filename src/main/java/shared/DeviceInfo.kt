package shared

import common.DeviceIdUtil
import java.net.NetworkInterface

/** What the device tells scripts about itself: its Wi-Fi MAC address and the id it goes by as a client. */
object DeviceInfo {
    /** The Wi-Fi interface's MAC address ("aa:bb:..."); null where the system hides it or there is none. */
    @JvmStatic
    fun macAddress(): String? = try {
        NetworkInterface.getNetworkInterfaces()?.toList()
            ?.firstOrNull { it.name.equals("wlan0", ignoreCase = true) }
            ?.hardwareAddress
            ?.joinToString(":") { "%02x".format(it) }
    } catch (e: Exception) {
        null
    }

    /** The id this installation goes by as a client: the device identifier. */
    @JvmStatic
    fun client_id(): String = DeviceIdUtil.getUdid()

    /** The User-Agent the app's requests carry (o.HeaderInterceptor): the system's HTTP agent string. */
    @JvmStatic
    fun userAgent(): String = System.getProperty("http.agent") ?: "Android"
}
