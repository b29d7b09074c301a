// Stand-in for the old support library's android.support.v4.util.LruCache, which the Mixpanel SDK (4.9.8) still
// names (its ImageStore) and which jetifier would map to androidx: it hands all the work on to androidx.collection.LruCache.
package android.support.v4.util;

public class LruCache<K, V> extends androidx.collection.LruCache<K, V> {
    public LruCache(int maxSize) {
        super(maxSize);
    }
}
