/*
 * Passes every throwable given to handle straight to LogFacade.report.
 */
package com.prirero.android.fragments.conversation

import o.LogFacade

class ConversationErrorHandler {

    suspend fun handle(e: Throwable) {
        LogFacade.report(e)
    }
}
