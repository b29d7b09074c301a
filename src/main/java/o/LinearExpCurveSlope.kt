/*
 * Evaluates (a(1 + bx) + bc)·e^(bx), the derivative of (c + ax)·e^(bx).
 */
package o

import kotlin.math.exp

class LinearExpCurveSlope(private val a: Double, private val b: Double, private val c: Double) : Function1<Double, Double> {
    override fun invoke(x: Double): Double = (a * (1 + b * x) + c * b) * exp(b * x)
}
