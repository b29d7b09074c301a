package o

/** The live-stream feature flags. */
class LiveStreamFlags
