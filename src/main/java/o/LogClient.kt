package o

/** Sends the app's logs. */
interface LogClient
