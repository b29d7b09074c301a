/*
 * Measures a single text child with the incoming constraints and gives the container the full
 * maximum width. The height is at least the one-line or the two-line snackbar height, chosen by
 * the text's baselines, and the text is centered vertically inside it.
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

internal object SnackbarTextMeasurePolicy : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {

        // Zero children or several children fail here, before any measuring is done.
        if (measurables.size != 1) {
            throw IllegalArgumentException(
                "text for Snackbar expected to have exactly only one child"
            )
        }
        val placeable = measurables.first().measure(constraints)
        val firstBaseline = placeable.get(FirstBaseline)
        val lastBaseline = placeable.get(LastBaseline)

        // A child that reports no first or last baseline fails with IllegalArgumentException.
        require(firstBaseline != AlignmentLine.Unspecified) {
            "No baselines for text"
        }
        require(lastBaseline != AlignmentLine.Unspecified) {
            "No baselines for text"
        }

        val textHeight = placeable.height

        // Equal first and last baselines mean the text is one line. For example, if OneLineHeight
        // rounds to 40 px and the text is 20 px tall, the height is 40 and the text is placed at y
        // 10.
        val height = if (firstBaseline == lastBaseline) {
            val singleLineHeight = SnackbarSpacing.OneLineHeight.roundToPx()
            max(singleLineHeight, textHeight)
        } else {
            max(SnackbarSpacing.TwoLineHeight.roundToPx(), textHeight)
        }

        val width = constraints.maxWidth

        return layout(
            width, height,
            mapOf()
        ) {
            // Centre the text vertically in the container
            placeable.place(0, (height - placeable.height) / 2)
        }
    }
}
