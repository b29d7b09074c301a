/*
 * Holds one flag, whether font padding is included, and bases equality, hashing and text form only
 * on that flag.
 */
package o

class PlatformParagraphStyle @Deprecated(
    "Provides configuration options for behavior compatibility."
) constructor(
    @JvmField val includeFontPadding: Boolean
) {
    /**
     * Creates a style that includes font padding.
     */
    constructor() : this(true)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlatformParagraphStyle) return false

        return includeFontPadding == other.includeFontPadding
    }

    override fun hashCode(): Int {
        // 1231 and 1237 are the values Boolean.hashCode gives, so this hash equals the flag's own
        // hash.
        return if (includeFontPadding) 1231 else 1237
    }

    override fun toString(): String {
        return "PlatformParagraphStyle(includeFontPadding=$includeFontPadding)"
    }

    companion object {
        /**
         * Shared instance that includes font padding.
         */
        val default: PlatformParagraphStyle = PlatformParagraphStyle()
    }
}
