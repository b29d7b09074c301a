package o

/**
 * A type of [AnimationSpec] that knows how to convert its data type [T] into the animation
 * using [AnimationVector]s.
 */
interface SpecVectorizer<T> : AnimationSpec<T> {
    /**
     * Builds a spec over vectors of type V, using converter to map T to and from V.
     */
    fun <V : AnimationVector> vectorize(converter: TwoWayConverter<T, V>): VectorizedAnimationSpec<V>
}
