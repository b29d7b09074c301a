package o

import androidx.lifecycle.Observer

/**
 * Shows the "call is full" dialog in the video call screen once the session reports it is full.
 */
class SessionStateObserver(private val activity: VideoCallActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) VideoCallActivity.openFullVideoCallDialog(activity)
    }
}
