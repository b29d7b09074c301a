/*
 * Repeats a duration-based animation forever by folding the play time into one iteration before
 * delegating to the source. loopTime adds the start offset, takes the remainder against delay plus
 * duration, and in reverse mode mirrors odd iterations. boundedValue chooses the velocity handed
 * to the source: the caller's velocity during the first iteration, and one computed at that
 * iteration's end afterwards.
 */
package common

import androidx.compose.animation.core.RepeatMode

class RepeatingVectorAnimation<V : ValueVector>(
    private val source: DurationBasedVectorAnimation<V>,
    private val mode: RepeatMode,
    initialStartOffset: Long
) : VectorAnimation<V> {

    override fun isInfinite(): Boolean = true

    override fun getEndVelocity(
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V = super.getEndVelocity(initialValue, targetValue, initialVelocity)

    /**
     * Offset and durations arrive in milliseconds and are stored in nanoseconds.
     */
    private val offsetTimeNanos: Long = initialStartOffset * 1_000_000

    private val durationNanos: Long = (source.getDelayMillis() + source.getDurationMillis()) * 1_000_000L

    // Maps the play time into a single iteration; in reverse mode odd iterations run backwards.
    private fun loopTime(playTimeNanos: Long): Long {
        val totalTimeNanos = playTimeNanos + offsetTimeNanos

        // Times before the start, including those pulled back by a negative offset, pin to the
        // first frame.
        if (totalTimeNanos <= 0L) {
            return 0L
        }

        // With a 1000 ms iteration and 1300 ms total, iterations is 1 and timeInLoop is 300 ms;
        // Restart plays 300 ms, while Reverse plays 2000 - 1300 = 700 ms, running backwards.
        val iterations = totalTimeNanos / durationNanos
        val timeInLoop = totalTimeNanos - durationNanos * iterations

        if (mode == RepeatMode.Restart || iterations % 2 == 0L) {
            return timeInLoop // restart, or forward and even iterations
        } else {
            return durationNanos * (iterations + 1) - totalTimeNanos // yo-yo, and reversed odd
            // iterations
        }
    }

    private fun boundedValue(
        playTimeNanos: Long,
        start: V,
        startVelocity: V,
        end: V
    ): V {
        // The nested getVelocityFromNanos call passes a time whose sum with the offset equals
        // durationNanos, so that call takes the else branch and does not recurse again.
        return if (playTimeNanos + offsetTimeNanos > durationNanos) {
            getVelocityFromNanos(
                durationNanos - offsetTimeNanos,
                start,
                startVelocity,
                end
            )
        } else {
            startVelocity
        }
    }

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        return source.getValueFromNanos(
            loopTime(playTimeNanos),
            initialValue,
            targetValue,
            boundedValue(playTimeNanos, initialValue, initialVelocity, targetValue)
        )
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        return source.getVelocityFromNanos(
            loopTime(playTimeNanos),
            initialValue,
            targetValue,
            boundedValue(playTimeNanos, initialValue, initialVelocity, targetValue)
        )
    }

    /**
     * The animation never finishes, matching isInfinite.
     */
    override fun getDurationNanos(
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): Long = Long.MAX_VALUE
}
