/*
 * Describes a duration-based spec from a maximum size, an offset and a timing curve. Both
 * vectorized forms ignore the converter and build a VectorizedTimedSpec from those three values.
 */
package app

class TimedSpec<T>(
    private val maxSize: Int = 300,
    private val offset: Int = 0,
    private val info: TimingCurve = TimingCurves.standard()
) : DurationBasedSpec<T> {
    override fun <V : ValueVector> toVectorizedSpec(converter: VectorConverter<T, V>): VectorizedSpec<V> =
        VectorizedTimedSpec(maxSize, offset, info)

    override fun <V : ValueVector> toVectorizedDurationSpec(converter: VectorConverter<T, V>): VectorizedDurationSpec<V> =
        VectorizedTimedSpec(maxSize, offset, info)

    override fun equals(other: Any?): Boolean =
        other is TimedSpec<*> && other.maxSize == maxSize && other.offset == offset && other.info == info

    override fun hashCode(): Int {
        // With the defaults 300 and 0, the hash is (9300 + curve hash) * 31.
        return (31 * maxSize + info.hashCode()) * 31 + offset
    }
}
