/*
 * Hides only the dialog flag and leaves the overlay flag unchanged.
 */
package o

internal class ScopeResetAction(private val scope: PollScreenState) : Function0<Unit> {
    override fun invoke() {
        scope.showDialog.value = false
    }
}
