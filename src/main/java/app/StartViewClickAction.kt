package app

internal class StartViewClickAction(
    private val scope: InteractionState,
    private val onName: Function1<String, Unit>,
    private val onToggle: Function2<String, Boolean, Unit>,
    private val enabled: MutableValue<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        // With titleEnabled the title goes to onName; otherwise it goes to onToggle with the
        // current enabled value.
        if ((scope.titleEnabled as ValueSupplier<*>).value as Boolean) {
            onName.invoke((scope.title as ValueSupplier<*>).value as String)
        } else {
            onToggle.invoke(
                (scope.title as ValueSupplier<*>).value as String,
                (enabled as ValueSupplier<*>).value as Boolean,
            )
        }
        // The title is cleared after either callback, so both receive it before clearing.
        scope.title.update("")
    }
}
