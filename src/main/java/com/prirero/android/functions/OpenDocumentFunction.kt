package com.prirero.android.functions

import androidx.fragment.app.Fragment

import o.LogFacade as ErrorReporter
import o.ServiceLocator as SessionProvider
class OpenDocumentFunction : PrireRoFunction() {
    override fun execute(mFrg: Fragment) {
        try {
            SessionProvider.executor().executeAppScript("openDocument", parameters ?: emptyMap())
        } catch (e: java.lang.Exception) {
            ErrorReporter.report(e)
        }

        
    }
}
