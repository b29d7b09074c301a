/*
 * Suspends while emitting the ReadEvent marker into the session's event flow.
 */
package o

internal suspend fun EmitReadEvent(session: VideoCallSession) {
    session.eventFlow.emit(VideoCallSession.ReadEvent)
}
