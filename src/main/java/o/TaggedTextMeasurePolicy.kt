/*
 * Lays out two children found by layout id: the one tagged firstTag is placed at the right edge,
 * and the one tagged secondTag is placed at the left. The firstTag child is measured first, so the
 * text's width can exclude its width plus the Top spacing. The text's baselines then choose the
 * layout. For a single line, the container uses the one-line minimum and the action's baseline
 * lines up with the text's. For several lines, the text's first baseline is pinned at the Bottom
 * spacing and the action is centered vertically.
 */
package o

import kotlin.math.max
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.layoutId

internal class TaggedTextMeasurePolicy(
    val firstTag: String,
    val secondTag: String
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {

        // first throws NoSuchElementException when no child carries the tag.
        val actionMeasurable = measurables.first { it.layoutId() == firstTag }
        val action = actionMeasurable.measure(constraints)
        val actionSize = action.width
        // Example: with maxWidth 400, an action 100 px wide and Top rounding to 16 px, the text
        // gets at most 284 px, but never less than minWidth. minHeight is zeroed so that the text
        // can be shorter than the container.
        val textConstraints = constraints.copy(
            maxWidth = (constraints.maxWidth - actionSize - SnackbarSpacing.Top.roundToPx())
                .coerceAtLeast(constraints.minWidth),
            minHeight = 0
        )

        val textMeasurable = measurables.first { it.layoutId() == secondTag }
        val text = textMeasurable.measure(textConstraints)

        val firstBaseline = text.get(FirstBaseline)
        val lastBaseline = text.get(LastBaseline)

        require(firstBaseline != AlignmentLine.Unspecified) {
            "No baselines for text"
        }
        require(lastBaseline != AlignmentLine.Unspecified) {
            "No baselines for text"
        }

        val isOneLine = firstBaseline == lastBaseline
        val height: Int
        val textY: Int
        val actionY: Int
        if (isOneLine) {
            height = max(SnackbarSpacing.OneLineHeight.roundToPx(), action.height)
            textY = (height - text.height) / 2
            val baseline = action.get(FirstBaseline)
            // Align the action's first baseline with the text's when it has one
            actionY =
                if (baseline != AlignmentLine.Unspecified) {
                    // Shifts the action so that its first baseline sits at the same y as the
                    // text's first baseline.
                    textY + firstBaseline - baseline
                } else {
                    0
                }
        } else {
            // Offsets the text so that its first baseline lands Bottom pixels below the top. The
            // height then grows past the two-line minimum if the text's bottom extends beyond it.
            textY = (SnackbarSpacing.Bottom.roundToPx() - firstBaseline)
            height = max(SnackbarSpacing.TwoLineHeight.roundToPx(), text.height + textY)
            actionY = (height - action.height).div(2)
        }
        return layout(
            constraints.maxWidth,
            height,
            mapOf()
        ) {
            text.place(0, textY)
            action.place(constraints.maxWidth - actionSize, actionY)
        }
    }
}
