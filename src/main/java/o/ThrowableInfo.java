/*
 * Captures a Throwable as plain final fields: localized message, class name, a trimmed stack
 * trace, and its cause chain as nested ThrowableInfo objects built by recursion.
 */
package o;

// Mimics the layout of a Throwable
public final class ThrowableInfo {
    public final String message;
    public final String className;
    public final StackTraceElement[] stackTrace;
    public final ThrowableInfo cause;

    public ThrowableInfo(Throwable throwable,
            StackTraceTrimmer stackTraceTransformation) {
        message = throwable.getLocalizedMessage();
        className = throwable.getClass().getName();
        stackTrace = stackTraceTransformation.trim(throwable.getStackTrace());
        // The same trimmer is applied at every level, and recursion ends at the first null cause.
        Throwable throwableCause = throwable.getCause();
        cause = (throwableCause != null) ?
                new ThrowableInfo(throwableCause, stackTraceTransformation) :
                null;
    }
}
