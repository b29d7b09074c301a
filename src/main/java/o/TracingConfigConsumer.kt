/*
 * Sets the configuration's tracing flag to true on every accept, whatever value it receives.
 */
package o

/**
 * Enables the tracing.
 */
class TracingConfigConsumer(
    private val configuration: Configuration,
) : VitalInfo {
    override fun accept(ignored: Any) {
        configuration.tracingEnabled.set(true)
    }
}
