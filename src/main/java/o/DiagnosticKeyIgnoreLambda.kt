/*
 * Accepts any DiagnosticsKey and does nothing with it.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

object DiagnosticKeyIgnoreLambda : (DiagnosticsKey) -> Unit {
    override fun invoke(key: DiagnosticsKey) {
    }
}
