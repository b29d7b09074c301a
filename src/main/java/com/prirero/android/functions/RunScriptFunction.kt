/*
 * Runs an app script through the service locator's executor, using the path parameter (empty when
 * absent) and the params map (empty when null), and logs any exception instead of propagating it.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.prirero.android.helpers.CouchTyper
import o.LogFacade
import o.ServiceLocator
class RunScriptFunction : PrireRoFunction() {

    override fun execute(fragment: Fragment) {
        val path = parameters["path"]?.toString() ?: ""
        val params = CouchTyper.asMap<String, Any?>(parameters["params"], CouchTyper.FAIL.LOG)

        try {
            ServiceLocator.getAppScriptsExecutor().executeAppScript(path, params ?: emptyMap())
        } catch (e: Exception) {
            LogFacade.log(e)
        }
    }
}
