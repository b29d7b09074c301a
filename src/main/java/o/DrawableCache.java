/*
 * Static lookup table from keys to DrawableEntry values, read under a private lock, that returns
 * DrawableEntry.DEFAULT for unknown keys.
 */
package o;

import java.util.HashMap;
import java.util.Map;

public final class DrawableCache
{
    private static final Object LOCK;
    private static final Map<Object, DrawableEntry> CACHE;
    
    static {
        LOCK = new Object();
        CACHE = new HashMap<Object, DrawableEntry>();
    }
    
    public static DrawableEntry get(final Object o) {
        final DrawableEntry entry;
        // The lock is held only for the map read, and the fallback check runs after it is
        // released.
        synchronized (DrawableCache.LOCK) {
            entry = DrawableCache.CACHE.get(o);
        }
        // An absent key, or one mapped to null, yields the shared DEFAULT entry instead of null.
        if (entry == null) {
            return DrawableEntry.DEFAULT;
        }
        return entry;
    }
}
