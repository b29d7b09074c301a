/*
 * Maps one input of type T to a result of type U, declaring no checked exceptions.
 */
package o;

public interface Transformer<T, U> {
    U apply(T input);
}
