/*
 * Holds the two 3x3 matrices that ToOklab and FromOklab use, stored so that rowDot reads output
 * channel i from entries i, i+3 and i+6, and exposes the shared ConverterFactory used to build
 * both directions.
 */
package o

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpace

/**
 * Read by ToOklab on linear sRGB channels before each cube root.
 */
private val srgbToLmsMatrix: FloatArray = floatArrayOf(
    0.80405736F, 0.026893456F, 0.04586542F,
    0.3188387F, 0.9319606F, 0.26299807F,
    -0.11419419F, 0.05105356F, 0.83999807F
)

private val lmsToSrgbMatrix: FloatArray = floatArrayOf(
    1.2485008F, -0.032856926F, -0.057883114F,
    -0.48331892F, 1.1044513F, -0.3194066F,
    0.19910365F, -0.07159331F, 1.202023F
)

private val converter: (ColorSpace) -> Converter<Color, OklabColor> =
    ConverterFactory

/**
 * The companion argument is never read; every call returns the same factory.
 */
internal fun converterFor(@Suppress("UNUSED_PARAMETER") companion: Color.Companion): (ColorSpace) -> Converter<Color, OklabColor> =
    converter

internal fun srgbToLms(): FloatArray = srgbToLmsMatrix

internal fun lmsToSrgb(): FloatArray = lmsToSrgbMatrix

/**
 * Dot product of (x, y, z) with column [i] of the row-major 3x3 matrix [m].
 */
internal fun rowDot(i: Int, x: Float, y: Float, z: Float, m: FloatArray): Float =
    (x * m[i]) + (y * m[i + 3]) + (z * m[i + 6])
