package o;

/**
 * Receives results of type T, errors and a completion signal.
 */
public interface ResultCallback<T> {
    void onResult(T result);
    void onError(Throwable e);
    void onComplete();
}
