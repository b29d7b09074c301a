package o

internal suspend fun EmitReadEvent(session: VideoCallManager) {
    // Suspending: the caller waits until eventFlow accepts the read event.
    session.eventFlow.emit(VideoCallManager.ReadEvent)
}
