/*
 * Draws one data row inside a Row: the title start-aligned at its natural width, then the value
 * end-aligned.
 */
package o

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

class DataRowContent(
  private val item: common.DiagnosticsRow.DataRow,
) {
  @Composable
  operator fun invoke(scope: RowScope) {
    val label = item.title
    val labelAlign = TextAlign.Start
    Text(label, textAlign = labelAlign)
    val value = item.value
    val valueAlign = TextAlign.End
    // Weight 1 with fill true gives the value all remaining width, so its end alignment pushes it
    // to the row's trailing edge.
    Text(value, with(scope) { androidx.compose.ui.Modifier.weight(1.0f, true) }, textAlign = valueAlign)
  }
}
