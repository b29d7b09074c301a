/*
 * Places measured words one after another on an outward spiral centred in the layout. The angle is
 * never reset between entries, so each word starts where the previous one stopped. A word moves
 * out by 0.1 radians at a time until its rectangle fits and clears all earlier ones. Each final
 * rectangle is recorded in the shared list that later words test against.
 */
package o

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Ref
import kotlin.math.cos
import kotlin.math.sin

class WordCloudSpiralLambda(
	private val entries: List<Placeable>,
	private val width: Int,
	private val step: Double,
	private val angle: Ref.DoubleRef,
	private val height: Int,
	private val placed: MutableList<Rect>
) : (Placeable.PlacementScope) -> Unit {
	override fun invoke(scope: Placeable.PlacementScope) {
		for (entry in entries) {
			
			// Centred left edge plus angle × step × cos(angle); with width 300, a 100-wide word
			// and angle 0, this gives 100.
			fun currentX() = ((width - entry.width) / 2 + angle.element * step * cos(angle.element)).toInt()
			// Like currentX but without the step factor, so the spiral is narrower vertically.
			fun currentY() = ((height - entry.height) / 2 + angle.element * sin(angle.element)).toInt()
			fun boundsAt(x: Int, y: Int) = Rect(
				Offset(x.toFloat(), y.toFloat()),
				Offset((entry.width + x).toFloat(), (entry.height + y).toFloat())
			)
			
			var newX = currentX()
			var newY = currentY()
			var bounds = boundsAt(newX, newY)
			
			// Walk outwards along the spiral until the entry fits inside the layout without
			// overlapping an earlier one, or the spiral has left twice the layout's size.
			do {
				val outOfView = bounds.top < 0f || bounds.bottom > height || bounds.left < 0f || bounds.right > width
				if (!outOfView && placed.none { it.overlaps(bounds) }) {
					break
				}
				angle.element += 0.1
				
				newX = currentX()
				newY = currentY()
				bounds = boundsAt(newX, newY)
			} while (!(bounds.left < width * -2) && !(bounds.right > width * 2)
				&& !(bounds.top < height * -2) && !(bounds.bottom > height * 2))
			
			// When the walk stops at the size limit, the last rectangle is still recorded and the
			// word is placed there.
			placed.add(bounds)
			with(scope) {
				entry.place(newX, newY)
			}
		}
	}
}
