/*
 * A value-returning call that may throw any exception; call never uses the parameters T1 through
 * T8.
 */
package o;

public interface ThrowingCallable<T1, T2, T3, T4, T5, T6, T7, T8, R> {
    R call() throws Exception;
}
