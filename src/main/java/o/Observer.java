package o;

/**
 * Receives values, an error or completion from a source.
 */
public interface Observer<T> {
    void onComplete();

    void onError(Throwable e);

    void onNext(T value);

    void onSubscribe(NoOpVitalMonitor s);
}
