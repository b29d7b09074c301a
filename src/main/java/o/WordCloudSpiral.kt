/*
 * Measures every child against the incoming maximum size and takes that full size for itself.
 * Placement is left to WordCloudSpiralLambda, which shares one angle counter and one list of
 * occupied rectangles across all entries.
 */
package o

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.jvm.internal.Ref

object WordCloudSpiral : MeasurePolicy {
	override fun MeasureScope.measure(
		measurables: List<Measurable>,
		constraints: Constraints
	): MeasureResult {
		// Dropping the minimums lets each word measure at its natural size instead of being
		// stretched to the parent's minimum.
		val bounds = constraints.copy(minWidth = 0, minHeight = 0)
		val width = bounds.maxWidth
		val height = bounds.maxHeight
		// Stretches the spiral horizontally to follow the layout's aspect ratio.
		val step = (width * 1.5 / height)
		// A new angle is created on each measure pass.
		val angle = Ref.DoubleRef()
		val entries = measurables.map { measurable -> measurable.measure(bounds) }
		val placed = mutableListOf<Rect>()
		
		return layout(
			width = width,
			height = height,
			alignmentLines = emptyMap(),
			placementBlock = WordCloudSpiralLambda(entries, width, step, angle, height, placed)
		)
	}
}
