package com.prirero.android.fragments.conversation

import o.LogFacade as ErrorReporter

class ConversationErrorHandler {

    /**
     * Only reports the throwable; it is not rethrown here.
     */
    suspend fun handle(e: Throwable) {
        ErrorReporter.report(e)
    }
}
