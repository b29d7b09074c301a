package o

import kotlin.math.max
import androidx.compose.ui.layout.Placeable

internal class PlacementAction(
    private val placeable : Placeable,
    private val y         : Int,
    private val packed    : Long
) : Function1<Placeable.PlacementScope, Unit> {

    /**
     * Places the content at the given horizontal offset, pushed down so that
     * its bottom meets the packed height when that is the taller one.
     */
    override fun invoke( scope : Placeable.PlacementScope ) {
        // The vertical offset is clamped at zero, so content taller than the packed height starts
        // at the top.
        with(scope) { placeable.place(y, max(DensityUtils.unpackHeight(packed) - placeable.height, 0)) }
    }
}
