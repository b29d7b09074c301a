/*
 * Forwards only completion to the wrapped callback and drops every result passed to onResult.
 */
package o

internal class LockCallback(private val callback: LockDataSource.Callback<LockData>) : LockDataSource.Callback<LockData> {
    override fun onResult(result: LockData?) {
    }

    override fun onComplete() {
        callback.onComplete()
    }
}
