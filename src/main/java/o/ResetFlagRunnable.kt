/*
 * Task that sets the configuration's inProgress flag back to false.
 */
package o

class ResetFlagRunnable(private val configuration: Configuration) : Task {
    override fun run() {
        configuration.inProgress.set(false)
    }
}
