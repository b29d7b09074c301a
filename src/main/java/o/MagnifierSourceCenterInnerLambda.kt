/*
 * Measures the single child so its minimum size is at least the stored minimum, then reports the
 * child's measured size as the layout size.
 */
package o

import androidx.compose.ui.Modifier as ComposeModifier
import kotlin.jvm.internal.Lambda

internal class MagnifierSourceCenterInnerLambda(private val event: SourceCenterHolder) : Lambda<Any?>(3), Function3<MeasureReceiver, MeasurableChild, DensityUtils, Any?> {
    override fun invoke(receiver: MeasureReceiver, content: MeasurableChild, limits: DensityUtils): Any? {
        val packed: Long = limits.packed
        SizeModifiers.sized(ComposeModifier)
        val sourceCenter: SourceCenterHolder = event
        val minSize: Long = sourceCenter.minSize
        // Keep the stored minimum size inside the incoming bounds
        val width: Int = PackedSize.width(minSize).coerceIn(DensityUtils.minWidth(packed), DensityUtils.maxWidth(packed))
        val height: Int = PackedSize.height(minSize).coerceIn(DensityUtils.minHeight(packed), DensityUtils.maxHeight(packed))
        // Only the minimums are replaced. For example, a stored width of 50 with bounds of 0 to 40
        // clamps to 40, giving min width 40 and max 40.
        val placed: PlacedChild = content.measure(DensityUtils.copy(packed, minWidth = width, minHeight = height))
        // The layout size is the child's own measured size, so a child larger than the minimum is
        // kept as is.
        return receiver.layout(placed.width, placed.height, emptyMap(), MagnifierSourceCenterNestedLambda(placed))
    }
}
