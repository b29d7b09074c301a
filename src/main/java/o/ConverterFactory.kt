package o

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpace

/**
 * Creates the two-way converter between [Color] and [OklabColor] for a target [ColorSpace].
 */
internal object ConverterFactory : (ColorSpace) -> Converter<Color, OklabColor> {
    /**
     * Each call creates a FromOklab bound to space. ToOklab is shared.
     */
    override fun invoke(space: ColorSpace): Converter<Color, OklabColor> = Converters.create(
        ToOklab,
        FromOklab(space)
    )
}
