/*
 * Resolves a host name or literal IP string through InetAddress.getByName.
 */
package o

import java.net.InetAddress
import java.net.UnknownHostException

class HostNameResolver : HostResolver {

    @Throws(UnknownHostException::class)
    override fun resolve(host: String): InetAddress = InetAddress.getByName(host)
}
