/*
 * Walks a TrackedMap's entries one entry ahead: init fills next, and each advance moves next into
 * current before reading on, so hasNext is a null check.
 */
package o

import java.util.ConcurrentModificationException

internal abstract class MapEntryIterator<K, V>(
    val map: TrackedMap<K, V>,
    private val iterator: Iterator<Map.Entry<K, V>>
) {
    private var next: Map.Entry<K, V>? = null
    var current: Map.Entry<K, V>? = null
    var modification: Int = map.modificationCount()

    init {
        advance()
    }

    protected fun nextEntry(): Map.Entry<K, V>? {
        return next
    }

    fun remove() {
        if (map.modificationCount() != modification) {
            throw ConcurrentModificationException()
        }
        val entry = current ?: throw IllegalStateException()
        map.remove(entry.key)
        current = null
        // Resync after this removal, so a later remove fails only on changes made elsewhere;
        // current is now null, so an immediate second remove throws.
        modification = map.modificationCount()
    }

    fun hasNext(): Boolean {
        return next != null
    }

    protected fun advance() {
        current = next
        next = if (iterator.hasNext())
            iterator.next() else null
    }
}
