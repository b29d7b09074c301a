package o

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/** Content of a clickable diagnostics row: the row's title as text. */
class ClickableRowContent(
    private val holder: common.DiagnosticsRow.ClickableRow,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(holder.value)
    }
}
