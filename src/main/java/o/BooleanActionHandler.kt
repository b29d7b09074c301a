package o

class BooleanActionHandler(private val dispatcher: DiagnosticsDispatcher, private val state: DiagnosticsState) : (Boolean) -> Unit {
    /**
     * Sends the new value tagged with the captured state's identifier.
     */
    override fun invoke(booleanValue: Boolean) {
        dispatcher.dispatch(ToggleChangedEvent(state.identifier(), booleanValue))
    }
}
