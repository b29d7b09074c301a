/*
 * Logs the throwable from a failed app script flow, then passes it to the error callback when one
 * is given.
 */
package com.prirero.android.appscripts

import kotlinx.coroutines.flow.FlowCollector

import o.LogFacade

internal fun FlowCollector<Map<String, Any?>>.handleAppScriptFlowError(ex: Throwable, errorCallback: ((Throwable) -> Unit)?, executor: AppScriptsExecutor) {
        LogFacade.log(ex)

        errorCallback?.invoke(ex)

        executor.espressoIdlingResource
    }
