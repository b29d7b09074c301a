package o

import com.prirero.android.di.ActivityTracker
import kotlinx.coroutines.Dispatchers

/**
 * The dependencies of the video call screens.
 */
object VideoCallModule {
    private val videoCallSession by lazy {
        VideoCallManager(ServiceLocator.appScriptsExecutor(), ServiceLocator.applicationScope, Dispatchers.IO)
    }

    /** The same tracker the conversation screen announces a starting video call to. */
    @JvmStatic
    fun activityTracker(): ActivityTracker = ServiceLocator.screencastActivityPicker()

    @JvmStatic
    fun videoCallSession(): VideoCallManager = videoCallSession
}
