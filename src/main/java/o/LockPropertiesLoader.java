package o;

import com.prirero.android.lock.data.LockProperties;

/**
 * Loads the app lock's properties from the {@link LocalLockDataSource} once and keeps them, so
 * later calls get the same properties at once.
 */
public final class LockPropertiesLoader {
    private static final LockPropertiesLoader INSTANCE = new LockPropertiesLoader(new LocalLockDataSource());

    private final LockDataSource dataSource;
    private volatile LockProperties cached;

    LockPropertiesLoader(LockDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public static LockPropertiesLoader getInstance() {
        return INSTANCE;
    }

    /** The properties loaded so far, or null before a load finished. */
    public LockProperties getCached() {
        return cached;
    }

    public void load(final Callback callback) {
        LockProperties properties = cached;
        if (properties != null) {
            callback.onLoaded(properties);
            return;
        }
        dataSource.readLockProperties(new LockDataSource.Callback<LockProperties>() {
            @Override
            public void onResult(LockProperties result) {
                cached = result;
                callback.onLoaded(result);
            }
        });
    }

    /** Told of the loaded properties. */
    public interface Callback {
        void onLoaded(LockProperties properties);
    }
}
