package o

internal suspend fun EmitWriteEvent(session: VideoCallManager) {
    // Suspending: the caller waits until eventFlow accepts the write event.
    session.eventFlow.emit(VideoCallManager.WriteEvent)
}
