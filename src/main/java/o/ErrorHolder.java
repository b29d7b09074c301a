/*
 * Abstract type whose subclasses report a Throwable through getError.
 */
package o;

public abstract class ErrorHolder {
    public abstract Throwable getError();
}
