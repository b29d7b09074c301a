/*
 * Pairs a drawable with a sampled flag and compares by both, so the same drawable with different
 * flags gives unequal values.
 */
package o

import android.graphics.drawable.Drawable

class SampledDrawable(
    val drawable: Drawable,
    val isSampled: Boolean
) {
    override fun equals(
        other: Any?
    ): Boolean = when {
        this === other -> true
        other is SampledDrawable ->
            drawable == other.drawable &&
                    isSampled == other.isSampled
        else -> false
    }

    /**
     * Computes 31 times the drawable hash plus the flag hash, consistent with equals.
     */
    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + isSampled.hashCode()
        return result
    }
}
