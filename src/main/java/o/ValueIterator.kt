/*
 * Yields map values: next takes the read-ahead entry, advances, then returns its value, throwing
 * IllegalStateException when none is left.
 */
package o

internal class ValueIterator<K, V>(
    map: TrackedMap<K, V>,
    iterator: Iterator<Map.Entry<K, V>>
) : MapEntryIterator<K, V>(map, iterator),
    MutableIterator<V> {
    override fun next(): V {
        val entry = nextEntry() ?: throw IllegalStateException()
        advance()
        return entry.value
    }
}
