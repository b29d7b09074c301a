/*
 * Holds a circle border's stroke width in dp and ARGB color.
 */
package o

internal data class CircleBorderStyle(
        val strokeWidthInDp: Int = 2,
        // opaque black
        val borderColor: Int = -0x1000000)
