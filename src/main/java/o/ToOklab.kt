/*
 * Converts a color to linear sRGB, mixes its three channels through srgbToLms with rowDot, and
 * takes the cube root of each sum; alpha is copied unchanged.
 */
package o

import kotlin.math.pow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpaces

/**
 * Converts a [Color] to an [OklabColor].
 */
internal object ToOklab : (Color) -> OklabColor {
    private const val exponent: Float = 1.0f / 3.0f

    override fun invoke(color: Color): OklabColor {
        // Converting first means the matrix always sees linear channels, whatever the input's
        // color space.
        val colorValue: Color = color.convert(ColorSpaces.LinearSrgb)
        val rd: Float = colorValue.red
        val gd: Float = colorValue.green
        val bd: Float = colorValue.blue
        val l: Float = rowDot(0, rd, gd, bd, srgbToLms()).pow(exponent)
        val m: Float = rowDot(1, rd, gd, bd, srgbToLms()).pow(exponent)
        val s: Float = rowDot(2, rd, gd, bd, srgbToLms()).pow(exponent)
        return OklabColor(
            alpha = color.alpha,
            l = l,
            a = m,
            b = s
        )
    }
}
