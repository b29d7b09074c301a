/*
 * Holds five indicator measurements as raw floats and gives them value semantics by wrapping each
 * in Dp for equality, hashing and printing. The public constructor takes an extra Byte, ignores it
 * and forwards the five floats to the private constructor.
 */
package o

import androidx.compose.ui.unit.Dp

class SwipeRefreshIndicatorSizes private constructor(
    @JvmField val size: Float,
    @JvmField val arcRadius: Float,
    @JvmField val strokeWidth: Float,
    @JvmField val arrowWidth: Float,
    @JvmField val arrowHeight: Float,
) {
    /**
     * The marker argument is unused; it only keeps this signature distinct from the private
     * constructor, which takes the same five floats.
     */
    constructor(
        size: Float,
        arcRadius: Float,
        strokeWidth: Float,
        arrowWidth: Float,
        arrowHeight: Float,
        marker: Byte
    ) : this(size, arcRadius, strokeWidth, arrowWidth, arrowHeight)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SwipeRefreshIndicatorSizes) return false
        // Fields are compared as Dp values rather than raw float equality, so hashCode must use
        // the matching Dp hash.
        if (Dp(this.size) != Dp(other.size)) return false
        if (Dp(this.arcRadius) != Dp(other.arcRadius)) return false
        if (Dp(this.strokeWidth) != Dp(other.strokeWidth)) return false
        if (Dp(this.arrowWidth) != Dp(other.arrowWidth)) return false
        return Dp(this.arrowHeight) == Dp(other.arrowHeight)
    }

    override fun hashCode(): Int {
        // Folds the five Dp hashes in declaration order with multiplier 31, so hashes a, b, c, d,
        // e give (((a*31+b)*31+c)*31+d)*31+e, with Int overflow wrapping silently.
        var result = Dp(this.size).hashCode()
        result = 31 * result + Dp(this.arcRadius).hashCode()
        result = 31 * result + Dp(this.strokeWidth).hashCode()
        result = 31 * result + Dp(this.arrowWidth).hashCode()
        return 31 * result + Dp(this.arrowHeight).hashCode()
    }

    override fun toString(): String {
        // Fields print in declaration order as Dp values.
        val str = "SwipeRefreshIndicatorSizes(size="
        return StringBuilder().apply {
            append(str)
            append(Dp(size).toString())
            append(", arcRadius=")
            append(Dp(arcRadius).toString())
            append(", strokeWidth=")
            append(Dp(strokeWidth).toString())
            append(", arrowWidth=")
            append(Dp(arrowWidth).toString())
            append(", arrowHeight=")
            append(Dp(arrowHeight).toString())
            append(')')
        }.toString()
    }
}
