package o

import core.EventRepository as NoOpUserInfoProvider
import android.net.ConnectivityManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.coroutines.CoroutineScope

/** Maps the device's connectivity and the server's reachability for the app, in [scope]. */
class ConnectivityMapper(
    private val manager: ConnectivityManager,
    private val provider: NoOpUserInfoProvider,
    private val api: ConnectivityApi,
    private val broadcasts: LocalBroadcastManager,
    private val scope: CoroutineScope
)
