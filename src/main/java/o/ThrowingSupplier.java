/*
 * Value supplier whose single get method may throw checked exceptions.
 */
package o;

public interface ThrowingSupplier<T1, T2, T3, T4, T5, T6, R> {
    R get() throws Exception;
}
