/*
 * Observer receiving a subscription, a value or an error, plus a source accepting observers.
 */
package o;

public interface MemoryVitalReader<T> {
    void onError(Throwable e);

    void onSubscribe(NoOpVitalMonitor noOpVitalMonitor);

    void onSuccess(T t);

public interface Companion<T> {
    void subscribe(MemoryVitalReader<? super T> observer);
}
}
