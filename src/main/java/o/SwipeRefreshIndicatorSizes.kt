package o

class SwipeRefreshIndicatorSizes private constructor(
    @JvmField val size: Float,
    @JvmField val arcRadius: Float,
    @JvmField val strokeWidth: Float,
    @JvmField val arrowWidth: Float,
    @JvmField val arrowHeight: Float,
) {
    /**
     * The marker byte is ignored; this overload lets callers reach the private constructor.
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
        // Fields are compared with DpFactory.isEqual rather than raw float equality, so hashCode
        // must use the matching DpFactory.hashOf.
        if (!DpFactory.isEqual(this.size, other.size)) return false
        if (!DpFactory.isEqual(this.arcRadius, other.arcRadius)) return false
        if (!DpFactory.isEqual(this.strokeWidth, other.strokeWidth)) return false
        if (!DpFactory.isEqual(this.arrowWidth, other.arrowWidth)) return false
        return DpFactory.isEqual(this.arrowHeight, other.arrowHeight)
    }

    override fun hashCode(): Int {
        // Hashes the same five fields in the same order as equals, so equal sizes always hash
        // alike.
        var result = DpFactory.hashOf(this.size)
        result = 31 * result + DpFactory.hashOf(this.arcRadius)
        result = 31 * result + DpFactory.hashOf(this.strokeWidth)
        result = 31 * result + DpFactory.hashOf(this.arrowWidth)
        return 31 * result + DpFactory.hashOf(this.arrowHeight)
    }

    override fun toString(): String {
        // Fields print in declaration order through DpFactory.asString.
        val str = "SwipeRefreshIndicatorSizes(size="
        return StringBuilder().apply {
            append(str)
            append(DpFactory.asString(size))
            append(", arcRadius=")
            append(DpFactory.asString(arcRadius))
            append(", strokeWidth=")
            append(DpFactory.asString(strokeWidth))
            append(", arrowWidth=")
            append(DpFactory.asString(arrowWidth))
            append(", arrowHeight=")
            append(DpFactory.asString(arrowHeight))
            append(')')
        }.toString()
    }
}
