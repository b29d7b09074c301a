package o

/** The session client that DefaultHolders.sessionClient provides by default; no caller reads a member of it. */
class SessionClient
