package app

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

/** A repository that RepositoryRegistry builds over the app's HTTP client; release() frees that client's calls and connections. */
class Repository(val context: Context, val scope: CoroutineScope, val okHttpClient: OkHttpClient) {
    var listener: Any? = null
    var callback: Any? = null

    fun release() {
        okHttpClient.dispatcher.cancelAll()
        okHttpClient.connectionPool.evictAll()
    }
}
