/*
 * Defines a zero-duration spec that holds the initial value until a delay has passed, then jumps
 * straight to the target with velocity unchanged. Target and total duration come from the
 * DelayedAnimation defaults.
 */
package o

import androidx.compose.animation.core.AnimationVector

/**
 * Delays animation by providing the start value until [delayMillis], then switches to the fixed
 * [targetValue] after the delay.
 */
class DelayedSpec<V : AnimationVector> :
    DelayedAnimation<V> {
    /**
     * Milliseconds; the no-argument constructor sets 0, so the target is returned from the first
     * frame.
     */
    private val delayMillis: Int

    constructor() {
        this.delayMillis = 0
    }

    constructor(delayMillis: Int) {
        this.delayMillis = delayMillis
    }

    override fun isInfinite(): Boolean {
        return false
    }

    override fun targetValue(initialValue: V, targetValue: V, initialVelocity: V): V {
        return DelayedAnimation.Defaults.getTargetValue(this, initialValue, targetValue, initialVelocity)
    }

    override fun durationNanos(initialValue: V, targetValue: V, initialVelocity: V): Long {
        return DelayedAnimation.Defaults.getDurationNanos(
            this,
            initialValue,
            targetValue,
            initialVelocity
        )
    }

    override fun getDelay(): Int {
        return delayMillis
    }

    override fun valueAt(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V {
        // Milliseconds scale to nanoseconds: with delayMillis = 300, 299,999,999 ns still yields
        // initialValue and 300,000,000 ns yields targetValue.
        return if (playTimeNanos < delayMillis * 1000000L) initialValue else targetValue
    }

    override fun velocityAt(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        return initialVelocity
    }

    override fun getDuration(): Int {
        return 0
    }
}
