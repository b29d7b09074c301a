/*
 * Handles a selected string by first clearing the expanded flag, then forwarding the value to
 * onSelect.
 */
package o


internal class StringSelectionHandler(
  private val onSelect: (String) -> Unit,
  private val flag: androidx.compose.runtime.MutableState<Boolean>,
) : (String) -> Unit {
  override fun invoke(value: String) {
    DiagnosticsActivity.setExpanded(flag, false)
    onSelect(value)
  }
}
