/*
 * Sends each received string to the presenter as SaveValue for the row's key.
 */
package o

class StringActionHandler(private val dispatcher: DiagnosticsPresenter, private val state: common.DiagnosticsRow) : (String) -> Unit {
    override fun invoke(s: String) {
        dispatcher.handle(SaveValue(state.key, s))
    }
}
