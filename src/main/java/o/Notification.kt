/*
 * Pairs a type string and a data map with a string id, and bases equality, hashing and text form
 * on all three.
 */
package o

import java.util.UUID

class Notification private constructor(
    internal val type: String,
    internal val data: Map<String, Any?>,
    private val id: String
) {
    /**
     * Each call draws a fresh random UUID as the id.
     */
    constructor(type: String, data: Map<String, Any?>) : this(type, data, UUID.randomUUID().toString())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Notification) return false

        if (type != other.type) return false
        if (data != other.data) return false
        // Because the id is compared, two notifications with the same type and data still differ
        // unless their ids match.
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + data.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "Notification(type=$type, data=$data, id=$id)"
    }
}
