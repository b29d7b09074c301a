/*
 * Runs a Work callback whose perform yields a T, and execute returns a T.
 */
package o;

public interface TransactionRunner {

    interface Work<T> {
        T perform();
    }

    <T> T execute(Work<T> work);
}
