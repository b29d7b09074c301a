package o

import com.prirero.android.lock.data.LockProperties

/**
 * A [LockDataSource] implementation that uses a [LockRepository] to
 * load the lock properties, caching the loaded value and
 * reusing it.
 */
class LockStateProvider(
    private val repository: LockRepository
) : LockDataSource {

    internal var cachedProperties: LockProperties? = null

    override fun setLockState(
        state: LockState,
        callback: LockDataSource.UpdateCallback
    ) {
        repository.updateLockState(
            state,
            LockCallback(callback)
        )
    }

    override fun getLockProperties(
        callback: LockDataSource.PropertiesCallback
    ) {
        // A local copy keeps the null check and the call below on the same value.
        val properties = cachedProperties
        // Until a fetch finishes, each call starts its own fetch.
        if (properties == null) {
            val self = this
            repository.fetchLockProperties(
                object : LockRepository.Callback {
                    override fun onSuccess(result: Any?) {
                        // A null result is cached as null, so the next call fetches again.
                        val loaded = result as LockProperties?
                        self.cachedProperties = loaded
                        callback.onLoaded(loaded)
                    }

                    // On failure the caller's callback is never called.
                    override fun onFailure() {
                    }
                }
            )
            return
        }
        callback.onLoaded(properties)
    }

    override fun getLockState(): LockState {
        return repository.getLockState()
    }
}
