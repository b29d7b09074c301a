package core

import java.security.MessageDigest

/**
 * Hashes an activation code for the node lookup ([EventRepository.resolveNode]), so the code itself
 * is not sent there. The sources state no algorithm: this is SHA-256 of the code's UTF-8 bytes,
 * as lower-case hex.
 */
object CodeHasher {

    @JvmStatic
    fun hash(code: String): String =
        MessageDigest.getInstance("SHA-256")
            .digest(code.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it.toInt() and 0xff) }
}
