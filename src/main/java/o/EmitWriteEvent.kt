/*
 * Suspends while emitting the WriteEvent marker into the session's event flow.
 */
package o

internal suspend fun EmitWriteEvent(session: VideoCallSession) {
    session.eventFlow.emit(VideoCallSession.WriteEvent)
}
