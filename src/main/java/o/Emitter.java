/*
 * Push-style source contract: emit values, signal completion, check disposal.
 */
package o;

public interface Emitter<T> {

    void next(T value);

    void complete();

    boolean isDisposed();
}
