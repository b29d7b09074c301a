package o

/** A marker state; StackTraceMarker is one. */
abstract class StateMarker
