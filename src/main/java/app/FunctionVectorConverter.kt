package app

/**
 * Converts values of [T] to vectors of type [V] and back with the given functions.
 */
internal class FunctionVectorConverter<T, V : ValueVector>(
    private val convertToVector: (T) -> V,
    private val convertFromVector: (V) -> T
) : VectorConverter<T, V> {
    /**
     * Returns the stored functions unchanged; no conversion runs until the caller invokes them.
     */
    override fun toVectorFunction(): (T) -> V = convertToVector

    override fun fromVectorFunction(): (V) -> T = convertFromVector
}
