package o

class StringActionHandler(private val dispatcher: DiagnosticsDispatcher, private val state: DiagnosticsState) : (String) -> Unit {
    /**
     * Sends the text as given, including empty text, tagged with the captured state's identifier.
     */
    override fun invoke(s: String) {
        dispatcher.dispatch(TextChangedEvent(state.identifier(), s))
    }
}
