package o

import androidx.compose.runtime.MutableState as `PaddingKt$padding_qDBjuR0$$inlined$debugInspectorInfo$1`

internal class ResetFlagAction(
  private val flag: `PaddingKt$padding_qDBjuR0$$inlined$debugInspectorInfo$1`<Boolean>,
) : () -> Unit {
  override fun invoke() {
    // Always sets the flag to false, undoing BooleanSetterAction.
    DiagnosticsActivity.setExpanded(flag, false)
  }
}
