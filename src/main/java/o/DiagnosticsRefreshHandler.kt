/*
 * Redraws diagnosticsScreen with the captured content, state, dispatcher and flags whenever it is
 * invoked.
 */
package o

class DiagnosticsRefreshHandler(private val content: DiagnosticsContent, private val state: DiagnosticsState, private val dispatcher: DiagnosticsDispatcher, private val flags: Int) : (ContentScope, Int) -> Unit {

    override fun invoke(composer: ContentScope, changed: Int) {
        // The changed argument is ignored, and the only change to the captured flags is setting
        // bit 0.
        DiagnosticsContent.diagnosticsScreen(content, state, dispatcher, composer, flags or 1)
    }
}
