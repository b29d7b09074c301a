/*
 * Wraps a read-only map of named entries that can be iterated as key-entry pairs and compared by
 * map content. Builder copies that map for editing, and Empty is a shared instance with no
 * entries.
 */
package o

class Parameters private constructor(val entries: Map<String, Entry>) : Iterable<Pair<String, Parameters.Entry>> {

    constructor() : this(emptyMap())

    override fun iterator() = entries.map { (key, entry) -> key to entry }.iterator()

    override fun equals(other: Any?) = this === other || (other is Parameters && entries == other.entries)

    override fun hashCode() = entries.hashCode()

    override fun toString() = "Parameters(entries=$entries)"

    class Builder {
        internal val entries: MutableMap<String, Entry>

        constructor() {
            entries = mutableMapOf()
        }

        constructor(parameters: Parameters) {
            entries = parameters.entries.toMutableMap()
        }
    }

    class Grid private constructor() {
        lateinit var cells: Array<SizeValue.Cell>

        constructor(rows: Int, cols: Int) : this() {
            cells = Array(rows) { SizeValue.Cell(cols) }
        }
    }

    /**
     * The fields can be changed, so editing an entry held by a Parameters changes that object's
     * equality and hash.
     */
    data class Entry(var value: Any? = null, var memoryCacheKey: String? = null)

    companion object {
        @JvmField
        val Empty = Parameters()
    }
}
