/*
 * Passes lock reads and writes through to another LockDataSource, but keeps the first lock
 * properties it receives in cachedProperties so that later property reads are answered from
 * memory.
 */
package o

import com.prirero.android.lock.data.LockProperties
import o.LockData

/**
 * A [LockDataSource] implementation that uses a [LockRepository] to
 * load the lock properties, caching the loaded value and
 * reusing it.
 */
class LockStateProvider(
    private val repository: LockDataSource
) : LockDataSource {

    var cachedProperties: LockProperties? = null

    override fun writeLockData(
        state: LockData,
        callback: LockDataSource.Callback<LockData>
    ) {
        // The wrapper lets the caller's callback see onComplete but not the written data.
        repository.writeLockData(
            state,
            LockCallback(callback)
        )
    }

    override fun readLockProperties(
        callback: LockDataSource.Callback<LockProperties>
    ) {
        val properties = cachedProperties
        // If the repository returns null, null is stored here, so the next read asks the
        // repository again.
        if (properties == null) {
            val self = this
            repository.readLockProperties(
                object : LockDataSource.Callback<LockProperties> {
                    override fun onResult(result: LockProperties?) {
                        val loaded = result
                        self.cachedProperties = loaded
                        callback.onResult(loaded)
                    }

                    // Completion from the repository is not forwarded, so the caller of a property
                    // read only ever gets onResult.
                    override fun onComplete() {
                    }
                }
            )
            return
        }
        // On a cache hit the answer is given synchronously, before this method returns.
        callback.onResult(properties)
    }

    override fun readLockData(): LockData? {
        return repository.readLockData()
    }
}
