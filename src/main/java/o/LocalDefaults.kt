package o

/** The defaults that the app's composition locals start from (see DefaultHolders): one of each, shared. */
internal object LocalDefaults {
    private val sessionClient by lazy { SessionClient() }
    private val screenSettings by lazy { ScreenSettings() }

    fun defaultSessionClient(): SessionClient = sessionClient

    fun defaultScreenSettings(): ScreenSettings = screenSettings
}
