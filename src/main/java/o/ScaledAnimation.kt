/*
 * Wraps a VectorAnimation and forwards every query except isInfinite, which is always false. The
 * wrapped spec is chosen once: a SpringSpec when a vector is passed, otherwise a TweenSpec, both
 * built from start and end.
 */
package o

import androidx.compose.animation.core.AnimationVector

/**
 * Animation that forwards to a [VectorAnimation] built from [start], [end] and an optional vector.
 */
class ScaledAnimation<V : AnimationVector>(
    private val start: Float,
    private val end: Float,
    anim: V?
) : Animation<V> {
    /**
     * E.g. ScaledAnimation(0f, 1f, null) delegates to TweenSpec(0f, 1f), while a non-null vector
     * gives SpringSpec(vector, 0f, 1f).
     */
    private val delegate: VectorAnimation<V> = VectorAnimation(
        if (anim != null) SpringSpec(anim, start, end) else TweenSpec(
            start,
            end
        )
    )

    override fun isInfinite(): Boolean {
        return false
    }

    override fun velocityAt(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        return delegate.velocityAt(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun targetValue(initialValue: V, targetValue: V, initialVelocity: V): V {
        return delegate.targetValue(initialValue, targetValue, initialVelocity)
    }

    override fun valueAt(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        return delegate.valueAt(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun durationNanos(initialValue: V, targetValue: V, initialVelocity: V): Long {
        return delegate.durationNanos(initialValue, targetValue, initialVelocity)
    }


}
