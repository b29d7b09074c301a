package o

/** Marks a screen that follows the lifecycle of the player it shows. */
interface LifecycleEventListener
