package o

/**
 * Held by the call coordinator ([VideoCallSession]); the coordinator calls none of its members, so it
 * holds none.
 */
class CrashReportsFeature<T>
