package o

/** Tracks the app's scrollable views. */
class ScrollableViewTracker
