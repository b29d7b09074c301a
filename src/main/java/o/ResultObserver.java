package o;

/**
 * Receives a subscription handle followed by a value, an error or completion.
 *
 * @param <T> the value type
 */
public interface ResultObserver<T> {

    void onSubscribe(CancelHandle handle);

    void onSuccess(T value);

    void onError(Throwable error);

    void onComplete();
}
