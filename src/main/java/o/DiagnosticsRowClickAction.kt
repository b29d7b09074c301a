package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

/** Forwards the row's key to the click handler. */
class DiagnosticsRowClickAction(
    private val onClick: (DiagnosticsKey) -> Unit,
    private val row: common.DiagnosticsRow.ClickableRow,
) : () -> Unit {
    override fun invoke() {
        onClick(row.key)
    }
}
