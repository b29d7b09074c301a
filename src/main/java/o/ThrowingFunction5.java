/*
 * Generic callable whose call takes no arguments, may throw any Exception and returns R.
 */
package o;

public interface ThrowingFunction5<T1, T2, T3, T4, T5, R>
{
    R call() throws Exception;
}
