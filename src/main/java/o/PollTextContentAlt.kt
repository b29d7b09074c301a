package o

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal class PollTextContentAlt(
    private val text: String
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // composition trace event (Polling.kt:633)
        // No modifier is passed here, unlike the sibling text content that fills the maximum
        // width.
        Text(
            text,
            style = LocalTextStyle.current,
        )
    }
}
