/*
 * A density-aware float function that returns zero for every input.
 */
package o

import androidx.compose.ui.unit.Density

internal object ZeroFloatLambda : (Density, Float) -> Float {
    override fun invoke(p1: Density, p2: Float): Float = 0f
}
