/*
 * Fetches step counts for the time ranges given in the parameters and hands the results to an app
 * script. Before that, it asks the hosting activity for fitness permissions or sign-in when these
 * are missing. A "list" parameter starts one asynchronous fetch per entry on the injected scope
 * and dispatcher, and reports all results that succeed in a single batch. Otherwise, a single
 * from/to/callback set goes through the callback-based step count request and is reported on its
 * own. Both paths end in the app scripts executor, with the callback value used as the script
 * path.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.AppScriptInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import o.ServiceLocator
import o.MainApplication
import o.LogFacade
import o.FitnessManager
import app.StepCountSource

class StepsFunction(
        private val scope: CoroutineScope = ServiceLocator.defaultScope,
        private val dispatcher: CoroutineDispatcher = Dispatchers.IO
): PrireRoFunction() {

    companion object {
        const val FROM_PARAM = "from"
        const val TO_PARAM = "to"
        const val CALLBACK_PARAM = "callback"
        const val LIST_PARAM = "list"
        const val STEPS_PARAM = "steps"
    }

    override fun execute(fragment: Fragment) {

        // The permission and sign-in checks run before the parameters are read, even when the
        // parameters are null or the fetch is skipped; without an activity they are skipped.
        fragment.activity?.let { activity ->
            if (FitnessManager.isEnabled() && !FitnessManager.hasPermissions(activity)) {
                FitnessManager.requestPermissions(activity)
            } else {
                val mAuthFitnessOptions = FitnessManager.fitnessOptions()
                if (!FitnessManager.isSignedIn(activity, mAuthFitnessOptions)) {
                    FitnessManager.signIn(activity, mAuthFitnessOptions)
                }
            }
        }

        val parametersMap = parameters?:return
        // A safe cast to Int yields null for numbers held as Long or Double, so such values count
        // as absent.
        val from = parametersMap[FROM_PARAM] as? Int
        val to = parametersMap[TO_PARAM] as? Int
        val callback = parametersMap[CALLBACK_PARAM] as? String
        val list = parametersMap[LIST_PARAM] as? List<Map<String, Any>>

        // A list takes precedence: when "list" is present, the top-level from, to and callback are
        // ignored.
        when {
            list != null -> {
                scope.launch(dispatcher) {
                    // Entries that lack an Int from or to are dropped before any fetch starts, so
                    // they never appear in the result.
                    val requestStepCounts = list.mapNotNull {paramsMap ->
                        val from = paramsMap[FROM_PARAM] as? Int
                        val to = paramsMap[TO_PARAM] as? Int
                        if (from != null && to != null) {
                            async {
                                FitnessManager.fetchSteps(from.toLong(), to.toLong())
                            }
                        } else {
                            null
                        }
                    }
                    val stepCountList = mutableListOf<Map<String, Any?>>()
                    // Results are awaited in input order; a failed fetch is logged and left out,
                    // so the batch can be shorter than the list and its positions need not match
                    // the input entries.
                    requestStepCounts.forEach { deferredStepCount ->
                        try {
                            stepCountList.add(deferredStepCount.await())
                        } catch (ex: Exception) {
                            LogFacade.logError(ex)
                        }
                    }
                    // The script path comes only from the first list entry's callback and falls
                    // back to an empty string when that entry has none.
                    reportStepsBatch(list.firstOrNull()?.get(CALLBACK_PARAM) as? String ?: "", stepCountList)
                }
            }
            from != null && to != null && callback != null -> {
                // The single path needs all three values; if any is missing or has the wrong type,
                // nothing is fetched.
                collectNumberOfSteps(from.toLong(), to.toLong(), callback)
            }
        }
    }

    private fun collectNumberOfSteps(startTime: Long, endTime: Long, appScriptPath: String) {
        FitnessManager.requestStepCount(
                MainApplication.instance,
                startTime,
                endTime,
                object: StepCountSource.Callback {
                    override fun onValueReady(numOfSteps: Int) {
                        reportSteps(numOfSteps, startTime, endTime, appScriptPath)
                    }

                    override fun onValueError(errorMessage: String?) {
                        // Errors are only logged; the script is not run, so the caller gets no
                        // reply for this range.
                        errorMessage?.let { LogFacade.logMessage(errorMessage) }
                    }
                }
        )
    }

    private fun reportSteps(numOfSteps: Int, startTime: Long, endTime: Long, appScriptPath: String) {
        // The script receives the count along with the range it covers, for example steps 500,
        // from 1000, to 2000.
        val map: Map<String, Any> = mapOf(
                Pair(STEPS_PARAM, numOfSteps),
                Pair(FROM_PARAM, startTime),
                Pair(TO_PARAM, endTime)
        )
        val appScriptInfo = AppScriptInfo(appScriptPath, map)

        ServiceLocator.appScriptsExecutor().executeAppScript(appScriptInfo)
    }

    internal fun reportStepsBatch(appScriptPath: String, values: List<Map<String, Any?>>) {
        // Batch results go in the third argument with null as the single-result map; errors
        // reported by the executor are logged.
        val appScriptInfo = AppScriptInfo(appScriptPath, null, values)
        ServiceLocator.appScriptsExecutor().executeAppScript(appScriptInfo) {
            LogFacade.logError(it)
        }
    }
}
