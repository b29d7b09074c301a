package com.prirero.android.ui.videocall

import o.VideoCallManager as CallSession
import kotlinx.coroutines.flow.FlowCollector

internal class VideoCallStateCollector(private val fragment: VideoCallFragment) : FlowCollector<CallSession.Event> {
    override suspend fun emit(value: CallSession.Event) {
        // Each session event maps to one fragment call. emit returns only after that call ends.
        when (value) {
            CallSession.Unmute -> {
                fragment.showUnmuteDialog()
            }
            CallSession.Muted -> {
                fragment.showMuted()
            }
            CallSession.Kicked -> {
                fragment.showKickedOut()
            }
        }
    }

}
