package o

/**
 * Held by the call coordinator ([VideoCallSession]) for its session; the coordinator calls none of
 * its members, so it holds none.
 */
class SessionEventHandler(val session: VideoCallSession)
