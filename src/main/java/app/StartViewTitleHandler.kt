package app

internal class StartViewTitleHandler(private val scope: InteractionState) :
    Function1<ToggleEvent, Unit> {
    override fun invoke(event: ToggleEvent) {
        // Forwards every event's enabled state to metrics, including repeated values.
        scope.metrics.setEnabled(event.isEnabled)
    }
}
