package o

import com.prirero.android.appscripts.AppScriptsExecutor
import core.EventRepository

/**
 * The scanner's collaborators, taken from the service locator.
 */
object ScannerDependencies {
    private val eventMapper by lazy { ScannerEventMapper() }

    fun userInfoProvider(): EventRepository = ServiceLocator.userInfoProvider()

    fun appScriptsExecutor(): AppScriptsExecutor = ServiceLocator.appScriptsExecutor()

    fun viewEventMapper(): ScannerEventMapper = eventMapper
}
