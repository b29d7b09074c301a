package o

/** The app's clock. */
class TimeProvider
