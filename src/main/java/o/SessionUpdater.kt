package o

/** Updates the user's session. */
class SessionUpdater
