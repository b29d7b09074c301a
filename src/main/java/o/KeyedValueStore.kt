package o

import o.KeyedStore.Key

/**
 * Typed key-value access; a Key<T> fixes the type stored under it.
 */
internal interface KeyedValueStore {

    fun <T> put(key: Key<T>, value: T?)
    fun <T> getOrDefault(key: Key<T>, defaultValue: T): T
    fun <T> get(key: Key<T>): T?
}
