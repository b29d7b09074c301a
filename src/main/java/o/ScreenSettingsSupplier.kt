/*
 * Default for the screen-settings local, delegated to LocalDefaults on each call.
 */
package o

internal object ScreenSettingsSupplier : () -> ScreenSettings {
    override operator fun invoke(): ScreenSettings {
        return LocalDefaults.defaultScreenSettings()
    }
}
