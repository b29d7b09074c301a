/*
 * Lazily builds one ImageDiskCache in the image_cache folder under StoragePaths.cacheDir and
 * reuses it under a lock; later contexts do not change it.
 */
package o

import android.content.Context

internal object ImageCache {

    private var cache: ImageDiskCache? = null

    fun get(context: Context): ImageDiskCache {
        return synchronized(this) {
            cache ?: ImageDiskCache.Builder().directory(StoragePaths.cacheDir(context).resolve("image_cache")).build()
                .also { cache = it }
        }
    }
}
