/*
 * Computes how much to shrink or scale a source size to match a destination size under FILL or
 * FIT.
 */
package app

import coil.size.Scale
import kotlin.math.max
import kotlin.math.min

object SizeCalculator {

    @JvmStatic
    fun calculateSampleSize(
        width: Int,
        height: Int,
        dstWidth: Int,
        dstHeight: Int,
        scale: Scale
    ): Int {
        // Integer division then highestOneBit rounds down to a power of two, e.g. 1000 / 300 = 3
        // gives 2; a source smaller than the destination gives 0, and a zero destination throws
        // ArithmeticException.
        val widthInSampleSize = Integer.highestOneBit(width / dstWidth)
        val heightInSampleSize = Integer.highestOneBit(height / dstHeight)

        val sampleSize = when (scale) {
            // For 4000x3000 into 1000x1000 the factors are 4 and 3, which round to 4 and 2: FILL
            // takes 2 so both sides stay at least the destination, FIT takes 4, and the result is
            // never below 1.
            Scale.FILL -> min(widthInSampleSize, heightInSampleSize)
            Scale.FIT -> max(widthInSampleSize, heightInSampleSize)
        }.coerceAtLeast(1)

        return sampleSize
    }

    @JvmStatic
    fun computeMultiplier(
        srcWidth: Int,
        srcHeight: Int,
        dstWidth: Int,
        dstHeight: Int,
        scale: Scale
    ): Double {
        val widthPercent = dstWidth / srcWidth.toDouble()
        val heightPercent = dstHeight / srcHeight.toDouble()
        // For 200x100 into 100x100 the ratios are 0.5 and 1.0: FILL takes 1.0 so the destination
        // is covered, FIT takes 0.5 so the source fits inside.
        return when (scale) {
            Scale.FILL -> max(widthPercent, heightPercent)
            Scale.FIT -> min(widthPercent, heightPercent)
        }
    }

    @JvmStatic
    fun computeMultiplier(
        srcWidth: Double,
        srcHeight: Double,
        dstWidth: Double,
        dstHeight: Double,
        scale: Scale
    ): Double {
        // Being Double division, a zero source side gives Infinity or NaN instead of throwing.
        val widthPercent = dstWidth / srcWidth
        val heightPercent = dstHeight / srcHeight
        return when (scale) {
            Scale.FILL -> max(widthPercent, heightPercent)
            Scale.FIT -> min(widthPercent, heightPercent)
        }
    }
}
