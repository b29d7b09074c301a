/*
 * Wraps each Boolean it receives, with the row's key, in SaveFlag and hands it to the presenter.
 */
package o

class BooleanActionHandler(private val dispatcher: DiagnosticsPresenter, private val state: common.DiagnosticsRow) : (Boolean) -> Unit {
    override fun invoke(booleanValue: Boolean) {
        dispatcher.handle(SaveFlag(state.key, booleanValue))
    }
}
