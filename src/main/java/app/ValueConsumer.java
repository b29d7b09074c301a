/*
 * Single-method callback that accepts one value of type T.
 */
package app;

public interface ValueConsumer<T> {
    public void accept(T value);
}
