package o

/** Runs the app's guarded operations. */
interface SafeExecutor
