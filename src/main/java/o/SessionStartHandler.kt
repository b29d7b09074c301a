package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

class SessionStartHandler(private val dispatcher: DiagnosticsDispatcher, private val state: DiagnosticsState) : (DiagnosticsKey) -> Unit {
    /**
     * The key is ignored. The event always carries the captured state's identifier.
     */
    override fun invoke(key: DiagnosticsKey) {
        dispatcher.dispatch(DiagnosticsKeyEvent(state.identifier()))
    }
}
