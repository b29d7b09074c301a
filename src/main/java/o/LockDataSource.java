package o;

import com.prirero.android.lock.data.LockProperties;

/**
 * Where the app lock keeps its settings: the lock's properties and what the user set for it.
 */
public interface LockDataSource {
    void readLockProperties(Callback<LockProperties> callback);

    /** What the user set, or null before a lock was set. */
    LockData readLockData();

    void writeLockData(LockData lockData, Callback<LockData> callback);

    /** Told of a read result, or that a write is done. */
    interface Callback<T> {
        default void onResult(T result) {
        }

        default void onComplete() {
        }
    }
}
