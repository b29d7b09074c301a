/*
 * Declares how a vectorized spec gives values, velocity and duration from play time.
 */
package app

interface VectorSpec<V : ValueVector> {
    fun getValueAt(playTimeNanos: Long, initialValue: V, targetValue: V): V

    fun getVelocity(playTimeNanos: Long, initialValue: V, initialVelocity: V): V

    fun getDurationNanos(initialValue: V, targetValue: V): Long

    fun add(a: V, b: V): V

    fun getThreshold(): Float
}
