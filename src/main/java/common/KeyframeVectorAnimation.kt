/*
 * Produces values and velocities for a duration-based vector animation by finding the keyframes on
 * either side of the play time and easing between them. getValueFromNanos clamps the time, picks
 * the bracketing keyframes, falls back to the initial and target values at the ends, and lerps
 * each component into a reused buffer. getVelocityFromNanos samples values one millisecond apart
 * and scales the difference to units per second. The vectors returned from the interpolation and
 * velocity paths are instance buffers that later calls overwrite.
 */
package common

/**
 * Interpolates vectors between keyframes placed at times in milliseconds.
 */
class KeyframeVectorAnimation<V : ValueVector>(
    private val keyframes: Map<Int, Pair<V, EasingCurve>>,
    private val durationMillis: Int,
    @Suppress("UNUSED_PARAMETER") delayMillis: Int
) : DurationBasedVectorAnimation<V> {

    // The start delay is fixed at zero; the constructor argument is not used.
    private val delay: Int = 0

    override fun isInfinite(): Boolean = false

    override fun getEndVelocity(
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V = super.getEndVelocity(initialValue, targetValue, initialVelocity)

    override fun getDurationNanos(
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): Long = super.getDurationNanos(initialValue, targetValue, initialVelocity)

    override fun getDurationMillis(): Int = durationMillis

    override fun getDelayMillis(): Int = delay

    private var valueBuffer: V? = null
    private var velocityBuffer: V? = null

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        val playTimeMillis = playTimeNanos / 1000_000L

        // Time is in whole milliseconds after the delay, clamped to [0, duration], so 250 ms into
        // a 200 ms animation reads as 200.
        val playTime = (playTimeMillis - getDelayMillis())
            .coerceIn(0L, getDurationMillis().toLong()).toInt()
        // An exact keyframe hit wins, even at 0 or at the duration; otherwise the end points
        // return targetValue and initialValue unchanged.
        if (keyframes.containsKey(playTime)) {
            return keyframes.getValue(playTime).first
        } else if (playTime >= getDurationMillis()) {
            return targetValue
        } else if (playTime <= 0) {
            return initialValue
        }

        // Find a pair of keyframes that represent the range that playTime falls into.
        var earlyTime = 0
        var lateTime = getDurationMillis()
        var earlyEntry: Pair<V, EasingCurve> = initialValue to Curves.linear()
        var lateValue: V = targetValue
        // Early keeps the largest keyframe time below playTime and late keeps the smallest above
        // it, whatever the map order; negative times and times past the duration are ignored. With
        // keyframes at 0 and 100, duration 200 and playTime 150, early is 100 and late stays 200
        // with targetValue.
        keyframes.forEach { entry ->
            val time = entry.key
            if (playTime > time && time >= earlyTime) {
                earlyTime = time
                earlyEntry = entry.value
            } else if (playTime < time && time <= lateTime) {
                lateTime = time
                lateValue = entry.value.first
            }
        }

        // Calculate the fraction
        val frac =
            earlyEntry.second.transform((playTime - earlyTime) / (lateTime - earlyTime).toFloat())

        val start = earlyEntry.first
        val stop = lateValue
        val valueVector = start.getSize()
        // Buffers are created once from initialValue and reused, avoiding an allocation per frame.
        if (valueBuffer == null) {
            valueBuffer = initialValue.newVector() as V
            velocityBuffer = initialValue.newVector() as V
        }
        for (value in 0 until valueVector) {
            valueBuffer!!.set(
                value,
                Interpolation.lerp(start.get(value), stop.get(value), frac)
            )
        }
        return valueBuffer!!
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        val playTimeMillis = playTimeNanos / 1000_000L

        val clampedPlayTime = (playTimeMillis - getDelayMillis())
            .coerceIn(0L, getDurationMillis().toLong())
        // At or before the start, the caller's initial velocity is returned.
        if (clampedPlayTime <= 0L) {
            return initialVelocity
        }
        val start = this.getValueFromMillis(
            clampedPlayTime - 1,
            initialValue, targetValue, initialVelocity
        )
        if (valueBuffer == null) {
            valueBuffer = initialValue.newVector() as V
            velocityBuffer = initialValue.newVector() as V
        }
        // Copy the sample at t - 1 ms out before the second lookup, which may refill valueBuffer.
        for (value in 0 until start.getSize()) {
            velocityBuffer!!.set(value, start.get(value))
        }
        val endVal = this.getValueFromMillis(
            clampedPlayTime, initialValue, targetValue,
            initialVelocity
        )
        if (valueBuffer == null) {
            valueBuffer = initialValue.newVector() as V
            velocityBuffer = initialValue.newVector() as V
        }
        // The difference over one millisecond times 1000 gives units per second: 10 at 99 ms and
        // 12 at 100 ms gives 2000.
        for (value in 0 until start.getSize()) {
            velocityBuffer!!.set(
                value,
                (endVal.get(value) - velocityBuffer!!.get(value)) * 1000.0f
            )
        }
        return velocityBuffer!!
    }
}
