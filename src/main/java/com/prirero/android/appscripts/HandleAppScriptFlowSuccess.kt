/*
 * Hands a successful response map to the executor's event handling, then runs the optional success
 * callback, ignoring anything it throws.
 */
package com.prirero.android.appscripts

internal fun handleAppScriptFlowSuccess(
    it: Map<String, Any?>,
    executor: AppScriptsExecutor,
    successCallback: (() -> Unit)?
) {
        executor.handleEvents(it)
        runCatching { successCallback?.invoke() }
    }
