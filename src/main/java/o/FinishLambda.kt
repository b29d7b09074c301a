/*
 * A click handler that closes the activity it holds by calling finish.
 */
package o

internal class FinishLambda(
        private val activity: DiagnosticsActivity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
