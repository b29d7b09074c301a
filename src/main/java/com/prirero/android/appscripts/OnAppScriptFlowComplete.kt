/*
 * Reads executor.espressoIdlingResource and does nothing else; no value is returned.
 */
package com.prirero.android.appscripts

internal fun onAppScriptFlowComplete(executor: AppScriptsExecutor) {
        executor.espressoIdlingResource
    }
