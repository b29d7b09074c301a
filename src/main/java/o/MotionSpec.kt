package o

/** The base of StateBinding; it declares no members. */
interface MotionSpec<T>
