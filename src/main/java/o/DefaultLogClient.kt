package o

/** The app's [LogClient]. */
class DefaultLogClient : LogClient
