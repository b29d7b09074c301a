/*
 * Supplies a value of type T on demand.
 */
package o;

public interface ValueSupplier<T> {
    T get();
}
