/*
 * Evaluates (a + b·x)·e^(cx) + d, a linear term scaled by an exponential plus a constant.
 */
package o

import kotlin.math.exp

class LinearExpCurve(
    private val a: Double,
    private val b: Double,
    private val c: Double,
    private val d: Double
) : Function1<Double, Double> {
    override fun invoke(x: Double): Double = (a + b * x) * exp(c * x) + d
}
