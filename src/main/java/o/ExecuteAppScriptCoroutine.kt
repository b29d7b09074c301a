/*
 * Only reads the executor's espressoIdlingResource property and then returns.
 */
package o

import com.prirero.android.appscripts.AppScriptsExecutor

internal suspend fun ExecuteAppScriptCoroutine(executor: AppScriptsExecutor) {
    executor.espressoIdlingResource
}
