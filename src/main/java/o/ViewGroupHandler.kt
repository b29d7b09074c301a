package o

/** Handles the app's view groups. */
interface ViewGroupHandler
