package o

/**
 * Creates the two-way converter between [ColorValue] and [OklabColor] for a target [ColorSpace].
 */
internal object ConverterFactory : (ColorSpace) -> Converter<ColorValue, OklabColor> {
    /**
     * Each call creates a FromOklab bound to space. ToOklab is shared.
     */
    override fun invoke(space: ColorSpace): Converter<ColorValue, OklabColor> = Converters.create(
        ToOklab,
        FromOklab(space)
    )
}
