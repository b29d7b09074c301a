package o

/** Provides the app's loggers. */
class LoggerProvider
