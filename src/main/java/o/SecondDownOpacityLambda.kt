package o

/**
 * If [passDown] is no longer the current item, removes its entries and
 * cancels the listener.
 */
class SecondDownOpacityLambda(
    private val passDown: PassDownState,
    private val tracking: PointerTrackingState<PassDownState>,
) : Function0<Unit> {

    override fun invoke() {
        // Kotlin != calls equals, so an equal instance still counts as current.
        if (passDown != tracking.current) {
            tracking.changes.removeAll { it.owner == passDown }
            tracking.listener?.cancel()
        }
    }
}
