/*
 * Default for the session-client local, delegated to LocalDefaults on each call.
 */
package o

internal object SessionClientSupplier : () -> SessionClient {
    override operator fun invoke(): SessionClient {
        return LocalDefaults.defaultSessionClient()
    }
}
