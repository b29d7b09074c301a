/*
 * Maps a host name to an address, which may be null.
 */
package o

import java.net.InetAddress
import java.net.UnknownHostException

interface HostResolver {
    @Throws(UnknownHostException::class)
    fun resolve(host: String): InetAddress?
}
