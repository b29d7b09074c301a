/*
 * Pairs an optional span style with an optional paragraph style, comparing and hashing both
 * together as one value.
 */
package o

class PlatformTextStyle(
    private val spanStyle: androidx.compose.ui.text.PlatformSpanStyle?,
    @JvmField val paragraphStyle: PlatformParagraphStyle?
) {
    override fun hashCode(): Int {
        val spanStyleHash = spanStyle?.hashCode() ?: 0
        val paragraphStyleHash = paragraphStyle?.hashCode() ?: 0
        // A null part counts as 0, so a style with both parts null hashes to 0.
        return 31 * spanStyleHash + paragraphStyleHash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlatformTextStyle) return false

        // Both fields must match for equality, and two nulls count as a match.
        if (paragraphStyle != other.paragraphStyle) return false
        if (spanStyle != other.spanStyle) return false

        return true
    }

    override fun toString(): String {
        return "PlatformTextStyle(spanStyle=$spanStyle, paragraphSyle=$paragraphStyle)"
    }
}
