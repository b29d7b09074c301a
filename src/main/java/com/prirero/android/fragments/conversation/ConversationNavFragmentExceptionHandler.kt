package com.prirero.android.fragments.conversation

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import o.LogFacade

/**
 * Coroutine exception handler that passes uncaught exceptions to [LogFacade].
 */
class ConversationNavFragmentExceptionHandler(
    key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * The context is ignored; every exception, whichever coroutine raised it, goes to
     * LogFacade and is not rethrown.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        LogFacade.report(exception)
    }
}
