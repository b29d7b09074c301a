package o

import com.prirero.android.di.ActivityTracker

/**
 * The dependencies of the video call screens.
 */
object VideoCallModule {
    private val videoCallSession by lazy {
        VideoCallSession()
    }

    /** The same tracker the conversation screen announces a starting video call to. */
    @JvmStatic
    fun activityTracker(): ActivityTracker = ServiceLocator.screencastActivityPicker()

    @JvmStatic
    fun videoCallSession(): VideoCallSession = videoCallSession
}
