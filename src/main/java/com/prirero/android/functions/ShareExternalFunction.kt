package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.prirero.android.helpers.ShareHelper
import o.LogFacade as ErrorLogger

class ShareExternalFunction : PrireRoFunction() {

    override fun execute(fragment: Fragment) {
        try {
            (parameters["params"] as? Map<*, *>)?.also {
                ShareHelper(0.toByte()).share(fragment, it)
            }
        } catch (ex: Exception) {
            ErrorLogger.log(ex)
        }
    }
}
