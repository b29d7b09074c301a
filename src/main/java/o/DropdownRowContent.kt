/*
 * Emits one dropdown menu entry per possible value of a dropdown row, each wired to close the menu
 * and report its value.
 */
package o

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class DropdownRowContent(
  private val parent: common.DiagnosticsRow.DropdownRow,
  private val owner: DiagnosticsActivity,
  private val flag: androidx.compose.runtime.MutableState<Boolean>,
  private val onSelect: (String) -> Unit,
) {
  @Composable
  operator fun invoke() {
    parent.possibleValues.map { item ->
      val onClick = remember(flag, onSelect) { StringSelectionHandler(onSelect, flag) }
      owner.DropdownItem(item, onClick)
    }
  }
}
