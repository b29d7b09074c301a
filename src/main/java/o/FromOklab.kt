package o

import kotlin.math.pow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.colorspace.ColorSpaces

/**
 * Converts an [OklabColor] back to a [Color] in [space].
 */
internal class FromOklab(
    private val space: ColorSpace,
) : (OklabColor) -> Color {

    override fun invoke(input: OklabColor): Color {
        // Cubing undoes the cube roots taken in ToOklab.
        val l: Float = input.l.pow(3)
        val m: Float = input.a.pow(3)
        val s: Float = input.b.pow(3)
        val r: Float = rowDot(0, l, m, s, lmsToSrgb())
        val g: Float = rowDot(1, l, m, s, lmsToSrgb())
        val b: Float = rowDot(2, l, m, s, lmsToSrgb())
        val alpha: Float = input.alpha.coerceIn(0f, 1f)
        // Linear channels are clamped to [0, 1] before converting to space. For example, 3.5
        // becomes 1 and -4 becomes 0.
        return Color(
            r.coerceIn(0f, 1f),
            g.coerceIn(0f, 1f),
            b.coerceIn(0f, 1f),
            alpha,
            ColorSpaces.LinearSrgb
        ).convert(space)
    }
}
