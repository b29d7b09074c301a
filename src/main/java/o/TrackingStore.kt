package o

/** Where tracked usage is kept. */
interface TrackingStore
