package o

/**
 * Each method returns a conversion function rather than converting a value directly.
 */
internal interface ScaleTypeConverter<T : Any, V : ScaleType> {
    fun toRaw(): (T) -> V
    fun toValue(): (V) -> T
}
