package o

internal class LockCallback(private val callback: LockDataSource.UpdateCallback) : LockRepository.Callback {
    /**
     * The success result is dropped; only failure reaches the wrapped callback.
     */
    override fun onSuccess(result: Any?) {
    }

    override fun onFailure() {
        callback.onFailure()
    }
}
