/*
 * One-argument function whose apply may throw the exception type given as the third type
 * parameter.
 */
package o;

public interface ThrowingFunction<TInput, TResult, TException extends Throwable> {
    TResult apply(TInput tInput) throws TException;
}
