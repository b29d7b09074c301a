package o

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

/** The app's HTTP session: the client its requests go through, set up once at start. */
class HttpSessionManager(
    val client: OkHttpClient,
    val scope: CoroutineScope,
    val context: Context
) {
    companion object {
        @Volatile
        private var current: HttpSessionManager? = null

        @JvmStatic
        fun getInstance(): HttpSessionManager? = current

        @JvmStatic
        fun setInstance(manager: HttpSessionManager) {
            current = manager
        }
    }
}
