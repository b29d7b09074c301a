/*
 * Passes its parameters, or an empty map when none are set, to the executor's "openDocument" app
 * script and reports any exception through LogFacade.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment

import o.LogFacade
import o.ServiceLocator
class OpenDocumentFunction : PrireRoFunction() {
    override fun execute(mFrg: Fragment) {
        try {
            ServiceLocator.executor().executeAppScript("openDocument", parameters ?: emptyMap())
        } catch (e: java.lang.Exception) {
            LogFacade.report(e)
        }

        
    }
}
