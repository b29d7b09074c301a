package o;

/**
 * {@link ErrorHandler} that does nothing in onError.
 *
 */
public final class NoOpErrorHandler implements ErrorHandler {

    /**
     * Exceptions passed here are dropped, with no logging and no rethrow.
     */
    @Override
    public final void onError(Exception exception) {

    }
}
