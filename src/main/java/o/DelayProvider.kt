/*
 * Makes a finite spec whose plain and finite vectorized forms are both built from the delay alone,
 * whatever converter is passed. Equality and hashing depend only on the delay.
 */
package o

class DelayProvider<T>(private val delay: Int = 0) :
    FiniteSpec<T> {
    override fun <V : ValueVector> toVectorized(
        converter: ValueConverter<T, V>
    ): VectorizedSpec<V> = VectorizedDelaySpec<V>(delay)

    override fun <V : ValueVector> toVectorizedFinite(
        transcoder: ValueConverter<T, V>
    ): VectorizedFiniteSpec<V> = VectorizedDelaySpec<V>(delay)

    override fun equals(other: Any?): Boolean =
        other is DelayProvider<*> && other.delay == delay

    override fun hashCode(): Int = delay
}
