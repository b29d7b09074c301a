/*
 * Maps typed keys to values; NullStore answers null for every key.
 */
package o

abstract class KeyedStore {
    interface Key<T>

    val values = mutableMapOf<Key<*>, Any?>()

    abstract fun <T> get(key: Key<T>): T?

    object NullStore : KeyedStore() {
        override fun <T> get(key: Key<T>): T? = null
    }
}
