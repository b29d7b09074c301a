/*
 * When invoked, passes the inverse of the row's checked state to onToggle.
 */
package o

class ToggleActionLambda(private val onToggle: (Boolean) -> Unit, private val state: common.DiagnosticsRow.CheckableRow) : () -> Unit {
    override fun invoke() {
        onToggle(!state.isChecked)
    }
}
