/*
 * Supplies plain UDP sockets and packets; a receive packet spans the whole buffer.
 */
package o

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketException

class DefaultNtpSocketFactory : NtpSocketFactory {
    @Throws(SocketException::class)
    override fun createSocket(): DatagramSocket {
        return DatagramSocket()
    }

    override fun createPacket(buffer: ByteArray): DatagramPacket {
        return DatagramPacket(buffer, buffer.size)
    }

    override fun createPacket(buffer: ByteArray, inetAddress: InetAddress): DatagramPacket {
        // Sends only the first 48 bytes, the NTP message size, to the standard NTP port 123.
        return DatagramPacket(buffer, 48, inetAddress, 123)
    }
}
