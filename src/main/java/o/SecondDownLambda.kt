package o

/**
 * Sets the name entry on the scope and registers a value callback that
 * resets [passDown] and returns true.
 */
class SecondDownLambda(
    private val passDown: PassDownState,
) : Function1<InspectorInfoScope, Unit> {

    override fun invoke(scope: InspectorInfoScope) {
        val props = InspectorProps
        scope.setInspectorName(props.nameKey())
        // The callback resets passDown each time it runs and always reports true.
        scope.setInspectorValue { passDown.reset(); true }
    }
}
