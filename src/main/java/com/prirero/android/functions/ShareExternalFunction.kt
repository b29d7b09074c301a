/*
 * Passes the params map to ShareHelper.shareExternal for the fragment. A missing or non-map params
 * value does nothing, and exceptions are logged rather than thrown.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.prirero.android.helpers.ShareHelper
import o.LogFacade

class ShareExternalFunction : PrireRoFunction() {

    override fun execute(fragment: Fragment) {
        try {
            (parameters["params"] as? Map<*, *>)?.also {
                @Suppress("UNCHECKED_CAST")
                ShareHelper().shareExternal(fragment, it as Map<String, Any>)
            }
        } catch (ex: Exception) {
            LogFacade.log(ex)
        }
    }
}
