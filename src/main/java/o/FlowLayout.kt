/*
 * Composable that places its children in rows with FlowLayoutMeasurePolicy, wrapping to a new row
 * when the width runs out.
 */
package o

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout

@Composable
fun FlowLayout(modifier: Modifier = Modifier, content: @Composable () -> Unit) =
    Layout(content = content, modifier = modifier, measurePolicy = FlowLayoutMeasurePolicy)
