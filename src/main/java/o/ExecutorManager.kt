package o

/** Runs app scripts on the server. */
interface ExecutorManager
