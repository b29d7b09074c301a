/*
 * Draws a checkable row's content: the row's text label on the left, taking the spare width, then
 * a checkbox showing the row's checked state.
 */
package o

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

class CheckableRowLambda(private val state: common.DiagnosticsRow.CheckableRow) {

    @Composable
    operator fun invoke(scope: RowScope) {
        val label = state.value
        // Weight 1 with fill takes all leftover width, which pushes the checkbox to the row's end.
        Text(label, with(scope) { Modifier.weight(1.0f, true) }, textAlign = TextAlign.Start)
        // With a null onCheckedChange the checkbox only displays the state and reacts to no taps
        // itself.
        Checkbox(state.isChecked, null)
    }
}
