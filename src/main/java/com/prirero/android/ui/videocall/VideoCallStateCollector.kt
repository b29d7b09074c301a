/*
 * Reacts to video call session events by calling the matching VideoCallFragment method. Active
 * shows the unmute dialog, Idle shows the muted state, and Closed shows that the user was removed
 * from the call.
 */
package com.prirero.android.ui.videocall

import o.VideoCallSession
import kotlinx.coroutines.flow.FlowCollector

internal class VideoCallStateCollector(private val fragment: VideoCallFragment) : FlowCollector<VideoCallSession.CallEvent> {
    override suspend fun emit(value: VideoCallSession.CallEvent) {
        when (value) {
            VideoCallSession.Active -> {
                fragment.showUnmuteDialog()
            }
            VideoCallSession.Idle -> {
                fragment.showMuted()
            }
            VideoCallSession.Closed -> {
                fragment.showKickedOut()
            }
        }
    }

}
