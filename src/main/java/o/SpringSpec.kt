/*
 * Spring animation spec holding a damping ratio, a stiffness and an optional visibility threshold,
 * which it turns into a VectorizedSpringSpec for the converter's vector type.
 */
package o

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedSpringSpec

class SpringSpec<T>(
    val dampingRatio: Float = 1f,
    val stiffness: Float = 1500f,
    val visibilityThreshold: T? = null
) : FiniteAnimationSpec<T> {
    /**
     * A null threshold stays null; otherwise the converter turns it into a vector.
     */
    override fun <V : AnimationVector> vectorize(converter: TwoWayConverter<T, V>): VectorizedSpringSpec<V> =
        VectorizedSpringSpec(dampingRatio, stiffness, visibilityThreshold?.let { converter.convertToVector(it) })

    override fun equals(other: Any?): Boolean =
        other is SpringSpec<*> &&
            other.dampingRatio == dampingRatio &&
            other.stiffness == stiffness &&
            other.visibilityThreshold == visibilityThreshold

    /**
     * Hashes the same three fields that equals compares, so equal specs hash alike; a null
     * threshold counts as 0.
     */
    override fun hashCode(): Int =
        ((visibilityThreshold?.hashCode() ?: 0) * 31 + dampingRatio.hashCode()) * 31 + stiffness.hashCode()
}
