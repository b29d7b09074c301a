/*
 * Pairs a text with a random Long id taken from a UUID's upper 64 bits. Two Messages with the same
 * text are therefore unequal unless their ids match, since equality and hash use both fields.
 */
package o

import java.util.UUID

internal class Message private constructor(
    val message: String,
    val id: Long
) {
    constructor(message: String) : this(message, UUID.randomUUID().mostSignificantBits)

    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (other !is Message) return false

        if (message != other.message) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "Message(message=$message, id=$id)"
    }
}
