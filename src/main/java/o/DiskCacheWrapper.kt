package o

import android.util.Log
import java.io.File
import java.io.IOException

/**
 * The disk cache that the first commit carried nested in ConversationDetailsPresenter (nothing
 * there uses it); moved here unchanged.
 */
class DiskCacheWrapper private constructor() : FileCache {
    private var diskCache: JournalDiskCache? = null
    private lateinit var writeLocker: WriteLockRegistry
    private lateinit var directory: File
    private var maxSize: Long = 0
    private lateinit var keyGenerator: SafeKeyHasher

    @Deprecated("Deprecated constructor")
    constructor(directory: File, maxSize: Long) : this() {
        writeLocker = WriteLockRegistry()
        this.directory = directory
        this.maxSize = maxSize
        keyGenerator = SafeKeyHasher()
    }

    // opens the cache lazily on first use
    @Throws(IOException::class)
    private fun getDiskCache(): JournalDiskCache {
        // Synchronized so concurrent first calls open the cache only once.
        return synchronized(this) {
            if (diskCache == null) {
                diskCache = JournalDiskCache.open(directory, maxSize)
            }
            diskCache!!
        }
    }

    override fun get(key: CacheKey): File? {
        val safeKey = keyGenerator.safeKey(key)
        try {
            // Any IOException is treated as a cache miss and returns null.
            val snapshot = getDiskCache().get(safeKey)
            if (snapshot != null) {
                return snapshot.files[0]
            }
        } catch (e: IOException) {
            Log.isLoggable("DiskLruCacheWrapper", 5)
        }
        return null
    }

    override fun put(key: CacheKey, writer: FileCache.Writer) {
        val safeKey = keyGenerator.safeKey(key)
        val locker = writeLocker
        // The per-key lock is looked up under the registry's monitor, but taken outside it, so
        // writers to other keys are not blocked.
        val writeLock: WriteLockRegistry.WriteLock = synchronized(locker) {
            var lock = locker.locks[safeKey]
            if (lock == null) {
                lock = locker.pool.obtain()
                locker.locks[safeKey] = lock
            }
            // holders counts the callers sharing this key's lock. The release in finally
            // undoes this increment.
            lock!!.holders++
            lock!!
        }
        writeLock.lock.lock()
        try {
            val cache = getDiskCache()
            // another writer may have stored the entry while this one waited for the lock
            if (cache.get(safeKey) == null) {
                val editor = cache.edit(safeKey)
                    ?: throw IllegalStateException("Had two simultaneous puts for: $safeKey")
                try {
                    // If the writer returns false, the edit is aborted below and nothing is
                    // cached.
                    if (writer.writeTo(editor.file())) {
                        JournalDiskCache.completeEdit(cache, editor, true)
                        // Marking the edit committed keeps the abort paths from undoing a
                        // completed write.
                        editor.committed = true
                    }
                } catch (e: Throwable) {
                    if (!editor.committed) {
                        try {
                            JournalDiskCache.completeEdit(cache, editor, false)
                        } catch (e1: IOException) {
                            // the original failure is rethrown below
                        }
                    }
                    throw e
                }
                if (!editor.committed) {
                    JournalDiskCache.completeEdit(cache, editor, false)
                }
            }
        } catch (e: IOException) {
            // the entry stays uncached when writing fails
        } finally {
            writeLocker.release(safeKey)
        }
    }
}
