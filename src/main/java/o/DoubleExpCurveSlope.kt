/*
 * Evaluates a·b·e^(bx) + c·d·e^(dx), the derivative of a·e^(bx) + c·e^(dx) plus any constant.
 */
package o

import kotlin.math.exp

class DoubleExpCurveSlope(
    private val a: Double,
    private val b: Double,
    private val c: Double,
    private val d: Double
) : Function1<Double, Double> {
    override fun invoke(x: Double): Double = a * b * exp(b * x) + c * d * exp(d * x)
}
