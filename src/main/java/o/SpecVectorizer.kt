package o

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedAnimationSpec

/**
 * A type of [AnimationSpec] that knows how to convert its data type [T] into the animation
 * using [AnimationVector]s.
 */
interface SpecVectorizer<T> : AnimationSpec<T> {
    /**
     * Builds a spec over vectors of type V, using converter to map T to and from V.
     */
    override fun <V : AnimationVector> vectorize(converter: TwoWayConverter<T, V>): VectorizedAnimationSpec<V>
}
