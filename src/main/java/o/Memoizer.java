package o;

import java.util.HashMap;
import java.util.Map;

/**
 * A basic implementation of a memoizer.
 * This stores all the items in a map so every item is calculated only once. Value of each item
 * is produced by {@link #create(Object)}.
 */

public abstract class Memoizer<K, V> {

    private final Map cache = new HashMap<K, V>();

    public V get(K key) {
        synchronized (cache) {
            if (cache.containsKey(key)) {
                return (V) cache.get(key);
            } else {
                final V value = create(key);
                cache.put(key, value);
                return value;
            }
        }
    }

    protected abstract V create(K key);
}
