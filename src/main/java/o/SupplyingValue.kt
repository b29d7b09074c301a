package o

/**
 * Produces a value of type T each time supply() is called.
 */
interface SupplyingValue<T> {
    fun supply(): T
}
