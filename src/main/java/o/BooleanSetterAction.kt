package o

class BooleanSetterAction(
  private val flag: `PaddingKt$padding_qDBjuR0$$inlined$debugInspectorInfo$1`<Boolean>,
) : () -> Unit {
  override fun invoke() {
    // Always sets the flag to true; ResetFlagAction sets it false.
    DiagnosticsActivity.setExpanded(flag, true)
  }
}
