/*
 * Runs the participants search app script for a term and stores the first non-null response under
 * that term, converted to a list of maps. A locally available result is used in preference to
 * running the script remotely. The idling resource counter goes up for each non-null raw value and
 * down after its converted form is emitted. The whole pipeline runs on the executor's dispatcher.
 */
package o

import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.appscripts.collectAppScriptFlow
import com.prirero.android.models.AppScriptInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.`catch`
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

suspend fun RumFeature.Companion.searchParticipants(searchTerm: String?) {
    val appScriptInfo = AppScriptInfo(
        "chats/participants_search",
        mapOf("searchTerm" to (searchTerm ?: ""))
    )

    val executor = executorOf(this)
    val type = ParticipantsSearchType()

    val localResult = executor.localAppScriptsExecutor.executeAppScriptFlowLocally(appScriptInfo)
    // Only read here; the value is not used.
    executor.espressoIdlingResource

    // The local result is used when present, otherwise the script is run remotely.
    val flow: Flow<Any?> =
            (localResult?.let { flowOf(it) }
                    ?: flow<Any?> { collectAppScriptFlow(executor, appScriptInfo) })
                    .catch {
                        AppScriptsExecutor.logger.d("Execute $appScriptInfo failed", it)
                        // Rethrowing after logging lets the failure reach firstOrNull and
                        // propagate to the caller.
                        throw it
                    }
                    .onEach {
                        if (it != null) executor.espressoIdlingResource.increment()
                    }

    val responseFlow = ParticipantsSearchFlow(flow.mapNotNull { it }, type)
            .onEach {
                executor.espressoIdlingResource.decrement()
            }
            .flowOn(executor.dispatcher)

    // firstOrNull cancels upstream after one element; if nothing is emitted, nothing is stored.
    val participant = responseFlow.firstOrNull()

    participant?.let {
        storeParticipants(searchTerm, it)
    }
}
