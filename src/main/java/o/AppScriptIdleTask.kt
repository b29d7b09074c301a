/*
 * Holds an AppScriptsExecutor; execute only reads its espressoIdlingResource property.
 */
package o

import com.prirero.android.appscripts.AppScriptsExecutor

class AppScriptIdleTask(
    private val executor: AppScriptsExecutor
) {
    suspend fun execute() {
        executor.espressoIdlingResource
    }
}
