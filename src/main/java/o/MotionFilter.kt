/*
 * Declares a motion filter and a velocity tracker that keeps the last 20 timestamped positions in
 * a ring buffer. estimate walks back from the newest sample while samples stay recent and closely
 * spaced. It then fits x and y against time and returns velocity, confidence, and the time span
 * and displacement of the used window. The companion's create chooses between a configured and a
 * default filter.
 */
package o

import com.datadog.trace.api.Config
import kotlin.math.abs

interface MotionFilter {
    fun accept(input: MotionInput): Boolean

    class VelocityTracker {

        val samples = arrayOfNulls<Sample>(20)
        private var index = 0
        var startTime = PointOffset.zero()

        fun addSample(time: Long, position: Long) {
            // The slot advances before writing, so index always marks the newest sample, and each
            // slot is overwritten every 20 additions.
            index = (index + 1) % 20
            samples[index] = Sample(position, time)
        }

        /** Estimates position and velocity from motion events. */
        fun estimate(): MotionEstimate {
            val xEntries = ArrayList<Float>()
            val yEntries = ArrayList<Float>()
            val tEntries = ArrayList<Float>()
            val newestSample = samples[index] ?: return MotionEstimate.empty()
            var previousSample = newestSample
            var count = 0
            // The walk stops at an empty slot, at a sample more than 100 older than the newest, or
            // at a gap over 40 from the previous sample; times 200, 190, 140 stop after two
            // samples because of the gap of 50.
            for (i in index downTo index - 20) {
                var j = i
                if (j < 0) {
                    j += 20
                }
                val sample = samples[j] ?: break
                val age = (newestSample.time - sample.time).toFloat()
                val timeGap = abs(sample.time - previousSample.time).toFloat()
                if ((age > 100) || (timeGap > 40)) {
                    break
                }
                previousSample = sample
                val position = sample.position
                xEntries.add(PointOffset.x(position))
                yEntries.add(PointOffset.y(position))
                // Negative ages place the newest sample at t = 0, so each fit's linear coefficient
                // is the velocity at that sample.
                tEntries.add(-age)
                if (++count >= 20) {
                    break
                }
            }

            // Fewer than three samples skip the fit and report zero velocity with confidence 1.
            if (count < 3) {
                return MotionEstimate(
                    PointOffset.zero(), 1f, newestSample.time - previousSample.time,
                    PointOffset.minus(newestSample.position, previousSample.position)
                )
            }
            return try {
                val xPolynomial = AppUtils.fitPolynomial(tEntries, xEntries)
                val yPolynomial = AppUtils.fitPolynomial(tEntries, yEntries)
                val velocityX = xPolynomial.coefficients[1]!!.toFloat()
                val velocityY = yPolynomial.coefficients[1]!!.toFloat()
                // Both velocity components, scaled by 1000, packed into one value.
                val velocityPxPerS = PointOffset.fromPacked(
                    ((velocityX * 1000f).toBits().toLong() shl 32) or
                        ((velocityY * 1000f).toBits().toLong() and 0xffffffffL)
                )
                MotionEstimate(
                    velocityPxPerS,
                    xPolynomial.confidence * yPolynomial.confidence,
                    newestSample.time - previousSample.time,
                    PointOffset.minus(newestSample.position, previousSample.position)
                )
            } catch (_: IllegalArgumentException) {
                // The polynomial fit rejects sample sets it cannot fit.
                MotionEstimate.empty()
            }
        }

        companion object {
            @JvmStatic
            fun create(config: Config?): MotionFilter {
                return if (config?.read == true) {
                    ConfiguredMotionFilter(config.RemoteActionCompatParcelizer)
                } else {
                    DefaultMotionFilter()
                }
            }
        }
    }
}
