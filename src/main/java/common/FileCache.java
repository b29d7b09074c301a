/*
 * Returns the file stored for a CacheKey, stores new entries through a Writer callback, and
 * creates caches through a Factory.
 */
package common;

import java.io.File;

public interface FileCache {

    interface Factory {
        FileCache create();
    }

    File get(CacheKey key);

    void put(CacheKey key, Writer writer);

    interface Writer {
        boolean write(File file);
    }
}
