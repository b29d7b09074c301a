/*
 * Measures each child with the parent's own constraints and places the children along a row,
 * starting a new row when the next child would pass the maximum width.
 */
package o

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

object FlowLayoutMeasurePolicy : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // The layout always takes the full maximum width and height, whatever size the children
        // need.
        return layout(constraints.maxWidth, constraints.maxHeight) {
            val placeables = measurables.map { measurable ->
                measurable.measure(constraints)
            }
            val cursor = intArrayOf(0, 0, 0)// x, y, rowHeight
            placeables.forEach { placeable ->
                if (cursor[0] + placeable.width > constraints.maxWidth) {
                    cursor[1] += cursor[2]
                    cursor[0] = 0
                    cursor[2] = 0
                }

                // A child wider than maxWidth is still placed at the start of its row and
                // overflows it.
                placeable.placeRelative(cursor[0], cursor[1])
                cursor[0] += placeable.width // increase the x by the width of measured Composable

                if (cursor[2] < placeable.height) {
                    cursor[2] = placeable.height // Check for highest element and save it for the new row.
                }
            }
        }
    }
}
