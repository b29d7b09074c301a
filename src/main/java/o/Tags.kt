/*
 * Wraps a map of objects keyed by their class. Two Tags are equal exactly when their maps are
 * equal, and EMPTY is a shared instance with no entries.
 */
package o

/**
 * A group of objects indexed by their class.
 */
class Tags private constructor(@JvmField val tags: Map<Class<*>, Any>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Tags && tags == other.tags
    }

    override fun hashCode(): Int = tags.hashCode()

    override fun toString(): String = "Tags(tags=$tags)"

    companion object {
        @JvmField
        val EMPTY = Tags(emptyMap())
    }

}
