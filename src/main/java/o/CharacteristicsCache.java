package o;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class CharacteristicsCache {
    /** Supplies the values of {@link CameraCharacteristics} keys. */
    public interface Provider {
        /**
         * Gets the value for the given key.
         *
         * @param key The characteristics field to read.
         * @return The value of that key.
         */
        <T> T get(CameraCharacteristics.Key<T> key);
    }

    private final Map<CameraCharacteristics.Key<?>, Object> cache = new HashMap<>();
    private final Provider provider;

    private CharacteristicsCache(final CameraCharacteristics aosp) {

        // The provider is chosen once, by SDK level at construction, with API 28 as the cutover.
        if (Build.VERSION.SDK_INT >= 28) {
            this.provider = new Api28CharacteristicsProvider(aosp);
        } else {
            this.provider = new BaseCharacteristicsProvider(aosp);
        }
    }

    public static CharacteristicsCache create(final CameraCharacteristics aosp) {
        return new CharacteristicsCache(aosp);
    }

    private boolean isSensorOrientation(CameraCharacteristics.Key<?> key) {
        return key.equals(CameraCharacteristics.SENSOR_ORIENTATION);
    }

    /**
     * Gets the value for the given key. Non-null values are cached, except for the
     * sensor orientation, which is always read from the provider.
     *
     * @param key The characteristics field to read.
     * @return The value of that key.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(CameraCharacteristics.Key<T> key) {
        if (isSensorOrientation(key)) {
            return provider.get(key);
        }

        Object cachedResult;
        // Lookup, provider read and insert all happen under one lock, so concurrent callers for
        // the same key query the provider once. The provider call runs while the lock is held.
        synchronized (this) {
            cachedResult = cache.get(key);
            if (cachedResult == null) {
                T value = provider.get(key);
                // Null results are not stored, so a key that yields null is read from the provider
                // on every call.
                if (value != null) {
                    cache.put(key, value);
                }
                return value;
            }
        }

        // The unchecked cast holds because each key is stored only with the value that
        // provider.get returned for it.
        return (T) cachedResult;
    }
}
