package o

object Extensions {
    /** Whether a video call is going on in this app process. */
    class VideoCallState {
        @Volatile
        var active = false
    }

    private val videoCallState = VideoCallState()

    @JvmStatic
    fun videoCallState(): VideoCallState = videoCallState
}
