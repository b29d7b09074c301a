package o

/** The app's [EventMapper]. */
class DefaultEventMapper : EventMapper
