package o

/** Manages the app's usage tracking. */
class TrackingManager
