/*
 * Evaluates two exponentials plus a constant, a·e^(bx) + c·e^(dx) + e, at x.
 */
package o

import kotlin.math.exp

class DoubleExpCurve(
    private val a: Double,
    private val b: Double,
    private val c: Double,
    private val d: Double,
    private val e: Double
) : Function1<Double, Double> {
    override fun invoke(x: Double): Double = a * exp(b * x) + c * exp(d * x) + e
}
