/*
 * Shows a fixed string as full-width text inside a column, styled by the surrounding composition.
 */
package o

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class PollTextContent(
    private val text: String
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // composition trace event (Polling.kt:586)
        val emptyModifier: Modifier =
            Modifier.fillMaxWidth()
        // LocalTextStyle.current picks up the nearest provided text style, so enclosing theme
        // settings apply.
        val textStyle = LocalTextStyle.current
        Text(
            text,
            emptyModifier,
            style = textStyle,
        )
    }
}
