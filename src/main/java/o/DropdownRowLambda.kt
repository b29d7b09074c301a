/*
 * Lays out one dropdown row: the title first, then the selected value, then a menu that is shown
 * while the shared expanded flag is set and that lists the row's options.
 */
package o

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

class DropdownRowLambda(
        private val item: common.DiagnosticsRow.DropdownRow,
        private val expandedState: MutableState<Boolean>,
        private val activity: DiagnosticsActivity,
        private val onSelect: (String) -> Unit
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(item.title, textAlign = TextAlign.Start)
        val valueAlignment = TextAlign.End
        // Weight 1 with fill true gives the value all of the row width left after the title, so
        // End alignment puts it at the right edge.
        Text(item.selectedValue, with(scope) { Modifier.weight(1.0f, true) }, textAlign = valueAlignment)
        val expanded = DiagnosticsActivity.isExpanded(expandedState)
        val state = expandedState
        // Dismissing the menu runs ResetFlagAction on the same state the menu reads.
        val onDismissRequest = remember(state) { ResetFlagAction(state) }
        DropdownMenu(expanded, onDismissRequest) {
            DropdownRowContent(item, activity, state, onSelect)()
        }
    }
}
