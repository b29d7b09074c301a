package o

import androidx.compose.runtime.MutableState as `PaddingKt$padding_qDBjuR0$$inlined$debugInspectorInfo$1`

class BooleanSetterAction(
  private val flag: `PaddingKt$padding_qDBjuR0$$inlined$debugInspectorInfo$1`<Boolean>,
) : () -> Unit {
  override fun invoke() {
    // Always sets the flag to true; ResetFlagAction sets it false.
    DiagnosticsActivity.setExpanded(flag, true)
  }
}
