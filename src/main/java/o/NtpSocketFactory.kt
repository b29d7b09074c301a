/*
 * Creates the UDP socket and packets, so socket creation can be replaced.
 */
package o

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketException

interface NtpSocketFactory {
    @Throws(SocketException::class)
    fun createSocket(): DatagramSocket

    fun createPacket(buffer: ByteArray): DatagramPacket

    /**
     * The overload with an address builds an outgoing packet; the other builds one to receive
     * into.
     */
    fun createPacket(buffer: ByteArray, inetAddress: InetAddress): DatagramPacket
}
