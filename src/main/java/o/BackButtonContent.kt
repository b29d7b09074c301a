/*
 * Fills a row with a clickable back-arrow icon that finishes the given DiagnosticsActivity,
 * followed by a "Diagnostics" title.
 */
package o

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

internal class BackButtonContent(
        private val activity: DiagnosticsActivity
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        val backIcon = Icons.Default.ArrowBack
        val iconModifier = Modifier.padding(Dp(16.0f))
        val owner = activity
        // The handler is keyed on the activity, so recompositions reuse the same click handler and
        // replace it only when a different activity is passed.
        val onClick = remember(owner) { FinishLambda(owner) }
        Icon(backIcon, "Back", iconModifier.clickable(onClick = onClick))
        Text("Diagnostics")
    }
}
