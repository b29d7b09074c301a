/*
 * Coroutine exception handler that forwards every uncaught coroutine exception to
 * LogFacade.report; the caller supplies the context key it registers under.
 */
package com.prirero.android.helpers

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import o.LogFacade

class ShareExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        LogFacade.report(exception)
    }
}
