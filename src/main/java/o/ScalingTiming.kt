/*
 * A timing that carries a mutable scaling flag, false until set.
 */
package o

class ScalingTiming : Timing() {
    @JvmField
    var isScaling: Boolean = false

    fun setScaling(scaling: Boolean) {
        isScaling = scaling
    }
}
