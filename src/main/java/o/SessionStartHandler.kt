/*
 * Ignores the key it receives and sends RunKey with the row's own key to the presenter.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

class SessionStartHandler(private val dispatcher: DiagnosticsPresenter, private val state: common.DiagnosticsRow) : (DiagnosticsKey) -> Unit {
    override fun invoke(key: DiagnosticsKey) {
        dispatcher.handle(RunKey(state.key))
    }
}
