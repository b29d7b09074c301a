/*
 * Returns whatever the configuration's coreConfig yields from get(), freshly on each call.
 */
package o

import java.util.concurrent.Callable

/**
 * Returns a core configuration.
 */
class CoreConfigProvider(
    private val configuration: Configuration,
) : Callable<Any?> {
    override fun call(): Any? {
        return configuration.coreConfig.get()
    }
}
