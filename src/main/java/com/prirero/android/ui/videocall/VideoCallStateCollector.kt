package com.prirero.android.ui.videocall

import o.VideoCallSession as CallSession
import kotlinx.coroutines.flow.FlowCollector

internal class VideoCallStateCollector(private val fragment: VideoCallFragment) : FlowCollector<CallSession.CallEvent> {
    override suspend fun emit(value: CallSession.CallEvent) {
        // Each session event maps to one fragment call. emit returns only after that call ends.
        when (value) {
            CallSession.Active -> {
                fragment.showUnmuteDialog()
            }
            CallSession.Idle -> {
                fragment.showMuted()
            }
            CallSession.Closed -> {
                fragment.showKickedOut()
            }
        }
    }

}
