package o

/** A point of three coordinates; the third is 0 unless given. */
class Vec3(val x: Float, val y: Float, val z: Float = 0f) : Keyframe
