package o

/**
 * Produces a value of type T each time supply() is called.
 */
interface ValueSupplier<T> {
    fun supply(): T
}
