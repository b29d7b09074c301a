package o

import androidx.compose.runtime.MutableState as `PaddingKt$padding_qDBjuR0$$inlined$debugInspectorInfo$1`

internal class StringSelectionHandler(
  private val onSelect: (String) -> Unit,
  private val flag: `PaddingKt$padding_qDBjuR0$$inlined$debugInspectorInfo$1`<Boolean>,
) : (String) -> Unit {
  override fun invoke(value: String) {
    // The flag is already false when onSelect runs.
    DiagnosticsActivity.setExpanded(flag, false)
    onSelect(value)
  }
}
