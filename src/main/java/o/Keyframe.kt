package o

/** A point of a [Curve]. */
interface Keyframe
